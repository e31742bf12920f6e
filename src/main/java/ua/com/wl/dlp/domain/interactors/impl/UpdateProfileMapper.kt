/*
 * Maps a possibly null profile resource to its profile data, returning null when the resource is
 * null.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ui.theme.data.source.remote.response.Resource
import app.core.shared.common.data.remote.models.consumer.profile.Profile

internal object UpdateProfileMapper : (Resource<Profile>?) -> Profile? {
    override fun invoke(resource: Resource<Profile>?) = resource?.data
}
