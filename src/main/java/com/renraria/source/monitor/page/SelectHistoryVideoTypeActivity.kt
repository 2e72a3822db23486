/*
 * Lets the user choose a time range, a recording area and whether to search only one file type for
 * a device, then opens SelectHistoryVideoResultActivity with these values. onCreate reads the
 * device, wires the radio group, the check box and the two date-and-time pickers, and fills both
 * time fields with the last 24 hours. Search sends the text of the time fields, not the default
 * field values. A RESULT_OK coming back from the results screen is passed on to this activity's
 * own caller, and then this activity closes.
 */
package com.renraria.source.monitor.page

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import com.renraria.source.monitor.R
import com.renraria.source.monitor.base.BaseActivity
import com.renraria.source.monitor.databinding.ActivitySelectHistoryTypeBinding
import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.utils.formatHistoryDate
import java.util.Calendar
import java.util.Locale

class SelectHistoryVideoTypeActivity : BaseActivity(){


    companion object {
        /**
         * Starts this screen with the device as a Serializable extra, under the same request code
         * that this activity uses for its results screen.
         */
        fun gotoSelectHistoryVideoTypeActivity(context: Activity,device:MonitorDevice) {

            val intent = Intent(context, SelectHistoryVideoTypeActivity::class.java)
            intent.putExtra("device",device)
            context.startActivityForResult(intent,17)
        }
    }

    /**
     * Assigned in onCreate before any listener or initTime can use it.
     */
    lateinit var binding: ActivitySelectHistoryTypeBinding

    lateinit var device:MonitorDevice

    /**
     * Sent unchanged as the "fileType" extra; the rbWarn listener switches it between two values.
     */
    var fileType:Int=2819

    /**
     * Sent as "fileArea"; the rg_type listener sets it to 0, 1 or 2.
     */
    var fileArea:Int=1

    /**
     * These defaults are replaced by initTime, and search replaces them again with the text of the
     * time fields.
     */
    var startTime ="2020-08-22 0:00:00"
    var endTime ="2020-08-22 23:00:00"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding=ActivitySelectHistoryTypeBinding.inflate(layoutInflater)

        // The cast is to a non-null type, so it throws if the "device" extra is missing.
        device= intent.getSerializableExtra("device") as MonitorDevice



        binding.btnSearch.setOnClickListener {


            // Both fields are filled by initTime, so this check only fails if a field's text has
            // been cleared.
            if (TextUtils.isEmpty(binding.tvStartTime.text) || TextUtils.isEmpty(binding.tvEndTime.text)){
                Toast.makeText(this,"请选择时间",Toast.LENGTH_SHORT).show()
            }else{
                startTime=binding.tvStartTime.text.toString()
                endTime= binding.tvEndTime.text.toString()


                val intent = Intent(this, SelectHistoryVideoResultActivity::class.java)
                intent.putExtra("device", device)
                intent.putExtra("start", startTime)
                intent.putExtra("end", endTime)
                intent.putExtra("fileArea", fileArea)
                intent.putExtra("fileType", fileType)

                startActivityForResult(intent, 17)
            }





        }


     binding.rgType.setOnCheckedChangeListener { group, checkedId ->

         when(checkedId){

             // A checked id that matches none of these branches leaves fileArea unchanged.
             R.id.rb_all->{
                 fileArea=0
             }
             R.id.rb_center->{
                 fileArea=1
             }
             R.id.rb_start->{
                 fileArea=2
             }
         }

     }

        binding.rbWarn.setOnCheckedChangeListener { buttonView, isChecked ->

               fileType = if (isChecked){
                   2818
               }else{
                   2819
               }
        }

        binding.llStart.setOnClickListener {

            showSelectDateDialog(binding.tvStartTime)
        }

        binding.llEnd.setOnClickListener {

            showSelectDateDialog(binding.tvEndTime)
        }

        initTime()

        // The views exist once the binding is inflated, so the content can be set after the
        // listeners.
        setContentView(binding.root)
    }

    /**
     * End is now. Start is the same clock time one day earlier. Calendar is lenient, so setting
     * March 1 at 14:30 to day 0 rolls it to the last day of February at 14:30.
     */
    private fun initTime() {
        val currentTime = Calendar.getInstance()

        endTime = formatHistoryDate(currentTime.timeInMillis)
        binding.tvEndTime.text = endTime


        val preTime = Calendar.getInstance()
        preTime.set(currentTime.get(Calendar.YEAR), currentTime.get(
                Calendar.MONTH
        ), currentTime.get(Calendar.DAY_OF_MONTH) - 1)


        startTime =  formatHistoryDate(preTime.timeInMillis)
        binding.tvStartTime.text = startTime
    }

    /**
     * The time picker opens only after a date is set, and textView changes only when a time is
     * also set. Cancelling either dialog leaves the old text.
     */
    private fun showSelectDateDialog(textView: TextView) {

        val now: Calendar = Calendar.getInstance()
        val selectDateDialog: Dialog = DatePickerDialog(this,
            { view, year, monthOfYear, dayOfMonth ->

                var dateTime=StringBuffer()
                // The picker's month is zero-based, so one is added: picking March 5 gives
                // "2024-03-05 ", zero-padded like the default times of formatHistoryDate.
                dateTime.append(String.format(Locale.US, "%d-%02d-%02d ", year, monthOfYear + 1, dayOfMonth))
                val selectTimeCalendar: Calendar = Calendar.getInstance()
                val selectTimeDialog: Dialog = TimePickerDialog(this,
                    { timeView, hourOfDay, minute ->

                        dateTime.append(String.format(Locale.US, "%02d:%02d", hourOfDay, minute))
                        // The result is the picked date followed by "HH:mm" in 24-hour form,
                        // without seconds.
                        textView.text=dateTime.toString()

                    },
                    selectTimeCalendar.get(Calendar.HOUR_OF_DAY),
                    selectTimeCalendar.get(Calendar.MINUTE), true
                )

                selectTimeDialog.setTitle("请选择时间")
                selectTimeDialog.show()

            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH)
        )

        selectDateDialog.setTitle("请选择日期")

        selectDateDialog.show()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any request code counts, so a result from the results screen closes this screen too.
        if (resultCode == RESULT_OK) {


            Log.e(TAG, "onActivityResult")
            setResult(RESULT_OK)
            finish()
        }

    }

}
