/*
 * Saves a profile through the profile assistant; a null profile is skipped.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.core.shared.common.data.remote.models.consumer.profile.Profile

internal suspend fun ConsumerInteractorImpl.updateProfile(profile: Profile?) {
    profile?.let {
        profileAssistant.saveProfile(it)
    }
}
