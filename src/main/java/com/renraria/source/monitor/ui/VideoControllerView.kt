/*
 * A ConstraintLayout that inflates a control bar and forwards its taps to one listener for the
 * currently focused MonitorDevice. setFocusVideo stores the device and syncs the selected states
 * of the buttons; while no device is focused, every tap just shows a toast. The favorite and
 * record states live in the views' isSelected flags, which are flipped before the listener is
 * told. The stream button writes streamType on the device itself. If setOpeListener has not been
 * called, taps still change button states but notify no one.
 */
package com.renraria.source.monitor.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.renraria.source.monitor.R
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.utils.isFavoriteDevice

/**
 * @des:视频操作组件
 *
 */
class VideoControllerView : ConstraintLayout {
    /**
     * Public and mutable, but only setFocusVideo also syncs the button selections; assigning it
     * directly leaves them showing the previous device.
     */
    var focusDevice: MonitorDevice? = null
    /**
     * Null until setOpeListener is called; every callback below is skipped with ?. while it is
     * null.
     */
    private var opeListener: VideoControllerViewOpeListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so initView runs exactly once whichever constructor
     * is used.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Inflating with this as root attaches the layout's children to this view, which is what
        // lets the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.layout_video_controller, this)
        favoriteImage = findViewById(R.id.img_favorite)
        fullScreenImage = findViewById(R.id.img_full_screen)
        recordImage = findViewById(R.id.img_record)
        hdImage = findViewById(R.id.img_switch_stream)
        captureImage = findViewById(R.id.ll_screen_shot)
        deleteImage = findViewById(R.id.img_stop)
        recordVideo = findViewById(R.id.ll_record)
        controllerView = findViewById(R.id.ll_controller)
        favoriteImage.setOnClickListener {
            if (focusDevice == null) {
                Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
            } else {
                // Flipping first means the listener gets the new state: an unselected button
                // becomes selected and opeFavorite receives true.
                favoriteImage.isSelected = !favoriteImage.isSelected
                opeListener?.opeFavorite(focusDevice!!, favoriteImage.isSelected)
            }
        }
        deleteImage.setOnClickListener {
            if (focusDevice == null) {
                Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
            } else {
                opeListener?.opeDeleteClick(focusDevice!!)
            }
        }
        hdImage.setOnClickListener {
            if (focusDevice == null) {
                Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
            } else {
                // A streamType of 0 becomes 1 with the button selected; any other value, 1
                // included, becomes 0 and deselects it. The device object is changed before the
                // listener is called.
                if (focusDevice!!.streamType == 0) {
                    focusDevice!!.streamType = 1
                    hdImage.isSelected = true
                } else {
                    focusDevice!!.streamType = 0
                    hdImage.isSelected = false
                }
                opeListener?.opeSwitchStreamClick(focusDevice!!)
            }
        }
        captureImage.setOnClickListener {
            if (focusDevice == null) {
                Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
            } else {
                opeListener?.opeTakePictureClick()
            }
        }
        recordVideo.setOnClickListener {
            if (focusDevice == null) {
                Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
            } else {
                if (focusDevice != null) {
                    // Both record views toggle together, and the listener receives the image's new
                    // state, so true means recording was just turned on.
                    recordImage.isSelected = !recordImage.isSelected
                    recordVideo.isSelected = !recordVideo.isSelected
                    opeListener?.opeRecordVideoClick(recordImage.isSelected)
                }
            }
        }
        fullScreenImage.setOnClickListener {
            if (focusDevice == null) {
                Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
            } else {
                opeListener?.opePlayFullClick(focusDevice!!)
            }
        }
        controllerView.setOnClickListener {
            if (focusDevice == null) {
                Toast.makeText(context, "请选择设备", Toast.LENGTH_SHORT).show()
            } else {
                opeListener?.opePtzClick(focusDevice!!)
            }
        }
    }

    fun setOpeListener(listener: VideoControllerViewOpeListener) {
        this.opeListener = listener
    }

    /**
     * Passing null clears the favorite and stream selections. The record selections are reset in
     * both cases without calling the listener.
     */
    fun setFocusVideo(device: MonitorDevice?) {
        focusDevice = device
        if (device != null) {
            // The favorite state is read from isFavoriteDevice instead of kept per device here.
            favoriteImage.isSelected = isFavoriteDevice(device)
            hdImage.isSelected = device.streamType == 1
        } else {
            favoriteImage.isSelected = false
            hdImage.isSelected = false
        }
        recordImage.isSelected = false
        recordVideo.isSelected = false
    }

    /**
     * This simulates a tap on the record toggle, so it reports false only if recording is
     * currently selected. Otherwise it reports true, and with no focused device it only shows the
     * toast.
     */
    fun stopRecord() {
        recordVideo.performClick()
    }

    /**
     * This resets both record views without notifying the listener, unlike stopRecord.
     */
    fun recordError() {
        recordImage.isSelected = false
        recordVideo.isSelected = false
    }

    /**
     * 视图操作回调
     */
    interface VideoControllerViewOpeListener {
        /**
         * 点击高清按钮<br></br>
         * 切换码流
         */
        fun opeSwitchStreamClick(focusDevice: MonitorDevice)

        /**
         * 点击云台控制
         */
        fun opePtzClick(focusDevice: MonitorDevice)

        /**
         * 点击录像
         */
        fun opeRecordVideoClick(isRecord: Boolean)

        /**
         * 拍照
         */
        fun opeTakePictureClick()

        /**
         * 点击全屏
         */
        fun opePlayFullClick(focusDevice: MonitorDevice)


        /**
         * 点击删除
         */
        fun opeDeleteClick(focusDevice: MonitorDevice)

        /**
         * 点击收藏
         */
        fun opeFavorite(focusDevice: MonitorDevice, isFavorite: Boolean)
    }

    /**
     * All eight are assigned in initView during construction. Capture and record are LinearLayouts
     * used as buttons.
     */
    lateinit var controllerView: LinearLayout
    lateinit var recordVideo: LinearLayout
    lateinit var deleteImage: TextView
    lateinit var captureImage: LinearLayout
    lateinit var hdImage: TextView
    lateinit var recordImage: ImageView
    lateinit var fullScreenImage: TextView
    lateinit var favoriteImage: TextView
}
