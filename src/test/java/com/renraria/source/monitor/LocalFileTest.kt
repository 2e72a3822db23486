package com.renraria.source.monitor

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renraria.source.monitor.page.ImagePreviewActivity
import com.renraria.source.monitor.page.Main2Activity
import com.renraria.source.monitor.page.fragment.LocalFileManagerFragment
import com.renraria.source.monitor.ui.FileItemContainerView
import com.renraria.source.monitor.ui.FileItemView
import com.renraria.source.monitor.ui.LocalVideoPlayerView
import com.renraria.source.monitor.ui.PhotoView
import com.renraria.source.monitor.utils.FileItemViewManager
import com.renraria.source.monitor.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LocalFileTest {
    /**
     * Calendar months count from 0, so 4 is May; milliseconds are zeroed so that names match
     * exactly.
     */
    private fun at(day: Int, hour: Int) =
        Calendar.getInstance().apply { set(2024, 4, day, hour, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    /**
     * A real JPEG, so preview and thumbnails can decode it; the name carries the time.
     */
    private fun image(time: Long) = File(monitorFolder(), "image_$time.jpg").apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Only the name and the ".mov" ending matter for listing; the content is 20 zero bytes.
     */
    private fun video(time: Long) = File(monitorFolder(), "video_$time.mov").apply { writeBytes(ByteArray(20)) }

    /**
     * The tests share FileItemViewManager, so picks are cleared before each test.
     */
    @Before
    fun clearPicks() {
        // The manager is a process-wide singleton; earlier tests may have left picks in it
        FileItemViewManager.getInstance().clearDeleteFileList()
    }

    @Test
    fun fileTabGroupsByDayPreviewsAndDeletesPicks() {
        val older = image(at(1, 9))
        val shot = image(at(2, 10))
        val clip = video(at(2, 11))
        val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.rg_bottom).selectedItemId = R.id.file
        val fragment = main.supportFragmentManager.findFragmentByTag("f_${R.id.file}") as LocalFileManagerFragment
        val root = fragment.requireView()
        val days = root.findViewById<RecyclerView>(R.id.recycler_view)
        fun day(i: Int) = days.getChildAt(i) as FileItemContainerView
        fun item(d: Int, i: Int) = day(d).recyclerView.getChildAt(i) as FileItemView
        waitUntil { days.childCount == 2 && day(0).recyclerView.childCount == 2 }
        // Days run newest first, and so do files within a day.
        assertEquals(listOf("2024-05-02", "2024-05-01"), listOf(day(0).nameView.text, day(1).nameView.text))
        assertEquals(4, (day(0).recyclerView.layoutManager as GridLayoutManager).spanCount)
        assertEquals("11:00", item(0, 0).timeTextView.text)
        // The play mark appears on videos only.
        assertEquals(View.VISIBLE, item(0, 0).playView.visibility)
        assertEquals("10:00", item(0, 1).timeTextView.text)
        assertEquals(View.GONE, item(0, 1).playView.visibility)

        // Outside delete mode a tap previews, paging through all files
        item(0, 1).performClick()
        val preview = next(main, ImagePreviewActivity::class.java).get()
        val pager = preview.findViewById<ViewPager2>(R.id.pager)
        waitUntil { pager.adapter?.itemCount == 3 }
        // Preview pages through all three files newest first, opening on the tapped one.
        assertEquals(1, pager.currentItem)
        pager.setCurrentItem(0, false)
        val pages = pager.getChildAt(0) as RecyclerView
        waitUntil { pages.findViewHolderForAdapterPosition(0) != null }
        val player = pages.findViewHolderForAdapterPosition(0)!!.itemView as LocalVideoPlayerView
        // A video page shows a thumbnail image.
        assertTrue(player.findViewById<ViewGroup>(R.id.thumb).getChildAt(0) is ImageView)
        pager.setCurrentItem(1, false)
        waitUntil { pages.findViewHolderForAdapterPosition(1)?.itemView is PhotoView }

        // Delete mode: pick a file, a whole day, then the count and select-all follow both ways
        root.findViewById<View>(R.id.img_right).performClick()
        // The delete button shows how many files are picked.
        val count = root.findViewById<TextView>(R.id.btn_delete)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_ope_container).visibility)
        waitUntil { item(0, 0).chooseView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, day(1).deleteIcon.visibility)
        item(0, 0).performClick()
        assertEquals("删除(1)", count.text)
        // Tapping a day's title picks all of its files; the 1st holds only one.
        day(1).titleContainer.performClick()
        assertEquals("删除(2)", count.text)
        assertFalse(fragment.isDeleteAll)
        item(0, 1).performClick()
        assertEquals("删除(3)", count.text)
        // Picking every file sets isDeleteAll and the day's icon; unpicking one clears both.
        assertTrue(fragment.isDeleteAll && day(0).deleteIcon.isSelected)
        item(0, 1).performClick()
        assertEquals("删除(2)", count.text)
        assertFalse(fragment.isDeleteAll || day(0).deleteIcon.isSelected)

        count.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        // Only the picked files are removed from disk.
        assertFalse(clip.exists() || older.exists())
        assertTrue(shot.exists())
        waitUntil { days.childCount == 1 && day(0).recyclerView.childCount == 1 }
        assertEquals("删除(0)", count.text)
        // The action bar stays while any file remains.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_ope_container).visibility)

        // Tapping the bar picks every remaining file.
        root.findViewById<View>(R.id.ll_ope_container).performClick()
        assertEquals("删除(1)", count.text)
        assertTrue(fragment.isDeleteAll)
        count.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertFalse(shot.exists())
        waitUntil { root.findViewById<View>(R.id.tv_no_content).visibility == View.VISIBLE }
        // With no files left, the bar hides and isDeleteAll resets.
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_ope_container).visibility)
        assertFalse(fragment.isDeleteAll)
    }

    @Test
    fun fileNamedWithoutTimeShowsItsDateAndCanBePicked() {
        // image() also leaves image_<1st, 09:00>.jpg, hence two days; a name without a time falls
        // back to lastModified.
        val odd = File(monitorFolder(), "shot.jpg").apply { writeBytes(image(at(1, 9)).readBytes()) }
        odd.setLastModified(at(3, 8))
        val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.rg_bottom).selectedItemId = R.id.file
        val root = main.supportFragmentManager.findFragmentByTag("f_${R.id.file}")!!.requireView()
        val days = root.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { days.childCount == 2 && (days.getChildAt(0) as FileItemContainerView).recyclerView.childCount == 1 }
        val item = (days.getChildAt(0) as FileItemContainerView).recyclerView.getChildAt(0) as FileItemView
        assertEquals("08:00", item.timeTextView.text)
        root.findViewById<View>(R.id.img_right).performClick()
        item.performClick()
        assertEquals("删除(1)", root.findViewById<TextView>(R.id.btn_delete).text)
    }

    @Test
    fun listingKeepsShotsAndRecordingsNewestFirstGroupedByDay() {
        val a = image(at(1, 23))
        val b = video(at(2, 0))
        val c = image(at(2, 8))
        File(monitorFolder(), "notes_1.txt").writeText("x")
        // Neither a non-image file nor a directory ending in .jpg is listed.
        File(monitorFolder(), "dir_2.jpg").mkdirs()
        // The time comes from the name, not from the file's date
        b.setLastModified(at(3, 0))
        // Newest first: 2nd 08:00, 2nd 00:00, 1st 23:00.
        assertEquals(listOf(c, b, a), FileUtils.getAllFile())
        val groups = FileUtils.listFiles(listOf(a, c, b))
        // Groups come out newest first whatever the input order; 23:00 and 00:00 fall on different
        // days.
        assertEquals(listOf("2024-05-02", "2024-05-01"), groups.keys.toList())
        assertEquals(listOf(c, b), groups["2024-05-02"])
        assertEquals(listOf(a), groups["2024-05-01"])
    }

    @Test
    fun managerPicksMatchByNameAndDeleteOnlyPicked() {
        val manager = FileItemViewManager.getInstance()
        val a = image(at(1, 9))
        val b = video(at(1, 10))
        manager.addFileList(listOf(a, b))
        manager.addFile(a)
        // Adding a again does not duplicate it.
        assertEquals(2, manager.getDeleteFileList().size)
        // Files match by name alone, so the same name in another directory counts.
        assertTrue(manager.containsFile(File("elsewhere", a.name)))
        manager.removeFileList(listOf(a))
        // Only the remaining pick, b, is deleted from disk.
        manager.deleteFile()
        assertTrue(a.exists() && !b.exists())
    }
}
