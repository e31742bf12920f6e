/*
 * Checks the generated data-binding mapper under Robolectric, using a bare View whose tag is set
 * by hand. getDataBinder must compare the tag with the requested layout, and the tag table must
 * agree with the reverse lookup, with getLayoutId and with the layout resource names.
 */
package ua.com.wl.dlp

import android.view.View
import io.uployal.dulindelivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    @Test
    fun checksTheTagAndMapsTagsAndLayoutsBothWays() {
        val mapper = DataBinderMapperImpl()
        val view = View(RuntimeEnvironment.getApplication())

        view.tag = "layout/view_rating_0"
        val wrongTag = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.item_rank) }
        assertEquals("The tag for item_rank is invalid. Received: layout/view_rating_0", wrongTag.message)
        view.tag = null
        // With no tag, a known layout still throws, while a framework layout that the mapper does
        // not know yields null.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.item_rank) }
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1))

        assertEquals(DataBinderMapperImpl.LAYOUT_ID_LOOKUP.size(), DataBinderMapperImpl.LayoutTags.LAYOUT_TAGS.size)
        for ((tag, layoutId) in DataBinderMapperImpl.LayoutTags.LAYOUT_TAGS) {
            assertEquals(tag, layoutId, mapper.getLayoutId(tag))
            // Each tag must be "layout/", then the layout's resource entry name, then "_0".
            assertEquals(tag, "layout/" + RuntimeEnvironment.getApplication().resources.getResourceEntryName(layoutId) + "_0", tag)
        }
    }
}
