/*
 * Supplies a spinner with one row per activation value. Each row shows the value's text after it
 * passes through ActivationHelper.getI18nString. The closed spinner view and the drop-down view
 * use the framework's simple spinner layouts and fill their text1 view the same way. Item ids are
 * just the positions.
 */
package shared

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.prirero.android.models.ActivationInfo
import o.ActivationHelper

class ActivationValueAdapter(
        private val activity: FragmentActivity,
        val values: List<ActivationInfo.Value>) : BaseAdapter() {
    override fun getCount() = values.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = activity.layoutInflater
        // Both view methods inflate a new view on every call and never reuse convertView, so each
        // call costs one inflation.
        val view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view.findViewById<View>(android.R.id.text1) as TextView).text = ActivationHelper.getI18nString(values[position].text)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = activity.layoutInflater
        val view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        (view.findViewById<View>(android.R.id.text1) as TextView).text = ActivationHelper.getI18nString(values[position].text)
        return view
    }

    override fun getItem(i: Int): Any {
        return values[i]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
