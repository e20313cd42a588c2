/*
 * Shows a fixed-width prompt to rate the app. onCreate picks a title-less dialog theme,
 * onCreateView inflates the layout, onViewCreated loads the cover image with Glide and wires the
 * two actions, and onStart sizes the window once it exists. The OK action reports to the listener
 * and then dismisses; the "no" text only dismisses.
 */
package app.about

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.garvavia.grecalculator.R

class AskToRateDialog : DialogFragment() {

    /**
     * Plain field set by the caller; a fragment the system recreates starts with it null, so OK
     * then only dismisses.
     */
    var listener: AskToRateListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ask_to_rate, container, false)
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        // Converts 300 dp to pixels with the system density, e.g. density 2.0 gives 600 px.
        params?.width = (300 * Resources.getSystem().displayMetrics.density).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are written back so the window applies the new width and height.
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Glide.with(requireContext())
            .load(R.drawable.img_ask_to_rate)
            .into(view.findViewById<ImageView>(R.id.ivCover))
        view.findViewById<Button>(R.id.btnOk)?.setOnClickListener {
            listener?.onOkClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvNo)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
    }
}
