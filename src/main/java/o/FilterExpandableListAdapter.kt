/*
 * Adapts a list of filter groups into an expandable list. Each group is a key with its option
 * strings. A group row shows a localized header and a clear action, and each child row is a
 * checkable option. Clicks are not applied here but passed back through onChildChecked and
 * onClearFilter. Check state is read from checkedFilters on every bind, so a caller must replace
 * that list and refresh the adapter before a change shows.
 */
package o

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.holcim19.R
import common.ViewUtils

class FilterExpandableListAdapter(private val contrastMode: ContrastModeHelper) : BaseExpandableListAdapter() {
    var groups: List<Map.Entry<String, List<String>>> = listOf()
    /**
     * Entries are matched to groups by key, and a group with no entry here shows all of its
     * children unchecked.
     */
    var checkedFilters: List<Map.Entry<String, List<String>>> = listOf()

    var onChildChecked: ((group: String, child: String) -> Unit)? = null

    var onClearFilter: ((group: String) -> Unit)? = null

    override fun hasStableIds() = true

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].value.size

    override fun getGroup(groupPosition: Int) = groups[groupPosition].key

    override fun getChild(groupPosition: Int, childPosition: Int) = groups[groupPosition].value[childPosition]

    /**
     * IDs are string hash codes, so two children with the same text in one group get the same ID.
     */
    override fun getGroupId(groupPosition: Int) = groups[groupPosition].key.hashCode().toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = groups[groupPosition].value[childPosition].hashCode().toLong()

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // When no recycled view is given, parent must be non-null or the !! throws.
        val view = convertView ?: LayoutInflater.from(parent!!.context).inflate(R.layout.filter_expandable_list_row, parent, false)

        val key = groups[groupPosition].key

        Themer.applyBackgroundView(view, NullNode.instance, ContrastModeColor.Background3)

        view.findViewById<TextView>(R.id.header_label).apply {
            // The translation key is built from the group key, so a key of "city" looks up
            // "nav_personlist.filters.city".
            text = ViewUtils.Localizer.getInstance().translate("nav_personlist.filters.$key")
            Themer.applyTextView(null, this, NullNode.instance, ContrastModeColor.Foreground1)
        }

        view.findViewById<TextView>(R.id.label_clear).also {
            it.text = ViewUtils.Localizer.getInstance().translate("filters.clear")
            Themer.applyTextView(null, it, NullNode.instance, ContrastModeColor.Foreground1)
        }.parent.let { it as? LinearLayout }?.apply {
            // The listener is set again on every bind, so a recycled row reports the key of the
            // group it now shows.
            setOnClickListener { onClearFilter?.invoke(key) }
        }

        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
                ?: LayoutInflater.from(parent!!.context).inflate(R.layout.simple_list_item_multiple_choice, parent, false)

        val textView = view as CheckedTextView

        val key = groups[groupPosition].key
        val child = groups[groupPosition].value[childPosition]

        textView.text = child
        textView.contentDescription = child

        // The Default appearance keeps the layout's own check mark tint, and every other
        // appearance tints it with Foreground1.
        if (contrastMode.appearance != ContrastModeHelper.Appearance.Default) {
            textView.checkMarkTintList = ColorStateList.valueOf(contrastMode.getColor(ContrastModeColor.Foreground1, -1))
        }

        Themer.applyBackgroundView(textView, NullNode.instance, ContrastModeColor.Background2)
        Themer.applyTextView(null, textView, NullNode.instance, ContrastModeColor.Foreground1)
        // A tap only reports the key and child and does not flip isChecked; the row changes after
        // the caller updates checkedFilters and the list rebinds.
        textView.setOnClickListener { onChildChecked?.invoke(key, child) }

        // For example, a checkedFilters entry "city" to ["Berlin"] checks only the "Berlin" row
        // under "city"; a missing group falls back to an empty list.
        textView.isChecked = (checkedFilters.firstOrNull { it.key == key }?.value ?: emptyList()).contains(child)

        return textView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true
}
