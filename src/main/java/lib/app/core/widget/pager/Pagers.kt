package lib.app.core.widget.pager

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Shrinks the pages beside the centred one. */
class CenterPageTransformer(context: Context) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - 0.2f * abs(position).coerceAtMost(1f)
        page.scaleX = scale
        page.scaleY = scale
    }
}

/** Turns [slave] to the page [master] is turned to; the master one also follows its own scrolling. */
class PagerSync(isMaster: Boolean, master: ViewPager2?, slave: ViewPager2?) {
    init {
        master?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (slave != null && slave.currentItem != position) slave.setCurrentItem(position, isMaster)
            }
        })
    }
}
