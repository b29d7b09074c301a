/*
 * Builds the consent block for a list of legal requirements: a vertical layout with one row per
 * requirement, each row a tinted checkbox followed by a label. The {{link}} placeholder in each
 * label is filled with the link label, and that part of the text is made clickable. Checking a box
 * writes isAccepted back onto its LegalRequirement and then notifies the listener. Tapping the
 * label text toggles the box. Tapping the link opens the document, either on a PDF screen through
 * navigation or in a PolicyDialog. The checkbox tint is resolved once, when the creator is
 * constructed, from the theme settings.
 */
package com.prirero.android.legalrequirements

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.utils.RenderValues
import com.prirero.holcim19.R
import androidx.core.content.ContextCompat
import o.LogFacade
import androidx.fragment.app.FragmentActivity
import o.TemplateRenderer

class PrireRoPolicyCreator(val activity: FragmentActivity, private val prireRoPolicyCheckBoxListener: PrireRoPolicyCheckBoxListener) {

	//policy layout
	private val PRIRERO_POLICY_TEXT_COLOR = "#FF4A4A4A"
	private val PRIRERO_POLICY_TEXT_SIZE_SP = 12f
	private val PRIRERO_POLICY_LINK_COLOR = "#000000"
	/**
	 * Used only by privacyCheckboxColor, and only when checkBoxColor is null.
	 */
	private val PRIRERO_POLICY_FILLED_CHECKBOX_COLOR = "#fb4f15"
	private val PRIRERO_POLICY_BORDER_CHECKBOX_COLOR = "#FF9B9B9B"
	private val PRIRERO_POLICY_ROW_TOP_MARGIN_DP = 5
	private val PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP = 5

	private val themeHelper = ThemeHelper.current()
	/**
	 * Nothing in this class reassigns these, so the outer layout ends up with zero margins.
	 */
	private var PRIRERO_POLICY_LEFT_MARGIN_DP = 0
	private var PRIRERO_POLICY_TOP_MARGIN_DP = 0
	private var PRIRERO_POLICY_RIGHT_MARGIN_DP = 0
	private var PRIRERO_POLICY_BOTTOM_MARGIN_DP = 0

	/**
	 * Starts as the resource default. initCheckBoxColor may then replace it with the theme's
	 * button color.
	 */
	private var checkBoxColor: Int? = defaultCheckBoxColor()

	init {
		initCheckBoxColor()
	}

	/**
	 * Reads activationScreens.button.background_color from the theme settings. Because the let
	 * call is not null-safe, parseColor runs even when the path is missing, receiving null text
	 * together with the default. Any exception is logged, and the resource default set at
	 * construction stays in place.
	 */
	private fun initCheckBoxColor() {
		try {
			checkBoxColor = ThemeHelper.current().settings
					.activationScreens
					?.path("button")
					?.path("background_color")
					?.asText()
					.let { themeHelper.parseColor(it, defaultCheckBoxColor()) }
		} catch (e: Exception) {
			LogFacade.log(e)
		}
	}

	private fun defaultCheckBoxColor() = ContextCompat.getColor(activity, R.color.spot_me_orange_100)

	/**
	 * Rows are added in list order. An empty list returns an empty vertical layout.
	 */
	fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {

		val mainPolicyLayout = createPolicyLayout()

		legalRequirements.forEachIndexed { i, legalRequirement ->
			val isLastRow = (legalRequirements.size - 1) == i
			val rowPolicyLayout = createPolicyRowLayout(isLastRow)

			val checkBox = createPolicyCheckbox(legalRequirement, checkBoxColor)
			rowPolicyLayout.addView(checkBox)

			val textView = createPolicyText(legalRequirement, checkBox)
			rowPolicyLayout.addView(textView)

			mainPolicyLayout.addView(rowPolicyLayout)
		}

		return mainPolicyLayout
	}

	private fun createPolicyLayout(): LinearLayout {
		return LinearLayout(activity).apply {
			orientation = LinearLayout.VERTICAL
			id = R.id.spp_main_layout
			val layoutParams = LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT)
			// Converts dp to pixels with the system display density, and toInt truncates. For
			// example, 5dp at density 2.75 gives 13.75, which becomes 13px.
			layoutParams.setMargins(
					(PRIRERO_POLICY_LEFT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
					(PRIRERO_POLICY_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
					(PRIRERO_POLICY_RIGHT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
					(PRIRERO_POLICY_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt()
			)
			setLayoutParams(layoutParams)
		}
	}

	private fun createPolicyRowLayout(isLastRow: Boolean): LinearLayout {
		return LinearLayout(activity).apply {
			orientation = LinearLayout.HORIZONTAL
			val layoutParams = LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT)
			if (isLastRow) {
				layoutParams.setMargins(0, (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(), 0, (16f * Resources.getSystem().displayMetrics.density).toInt())
			} else {
				layoutParams.setMargins(0, (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(), 0, (PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt())
			}
			setLayoutParams(layoutParams)
		}
	}

	private fun createPolicyCheckbox(legalRequirement: LegalRequirement, checkBoxColor: Int?): CheckBox {
		return CheckBox(activity).apply {
			id = R.id.spp_checkbox
			buttonTintList = privacyCheckboxColor(checkBoxColor)
			layoutParams = RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT
			)
			gravity = Gravity.CENTER_VERTICAL
			// Also fires when the text view toggles the box in code. So isAccepted always matches
			// the box before the listener runs.
			setOnCheckedChangeListener { buttonView, isAccepted ->
				legalRequirement.isAccepted = isAccepted
				prireRoPolicyCheckBoxListener.onPolicyCheckBoxClicked()
			}
		}
	}

	private fun privacyCheckboxColor(checkBoxColor: Int?): ColorStateList {
		// Covers three states: disabled, enabled and unchecked, and enabled and checked. With a
		// theme color, all three use it. Without one, disabled and unchecked get the border color
		// and checked gets the filled color.
		val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked))
		val colors = if (checkBoxColor != null) {
			intArrayOf(checkBoxColor, checkBoxColor, checkBoxColor)
		} else {
			intArrayOf(Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR), Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR), Color.parseColor(PRIRERO_POLICY_FILLED_CHECKBOX_COLOR))

		}
		return ColorStateList(states, colors)
	}

	private fun createPolicyText(legalRequirement: LegalRequirement, checkBox: CheckBox) = TextView(activity).apply {
		id = R.id.spp_text_view
		setPadding((5f * Resources.getSystem().displayMetrics.density).toInt(), (0f * Resources.getSystem().displayMetrics.density).toInt(), (5f * Resources.getSystem().displayMetrics.density).toInt(), 0)
		setTextColor(Color.parseColor(PRIRERO_POLICY_TEXT_COLOR))
		setLinkTextColor(Color.parseColor(PRIRERO_POLICY_LINK_COLOR))
		textSize = PRIRERO_POLICY_TEXT_SIZE_SP
		val textWithLinkPlaceholder = preventMustacheTemplateHtmlEncoding(legalRequirement.label)
		val textWithLink = fillTemplateWithLinkValue(textWithLinkPlaceholder, legalRequirement.linkLabel)
		text = textWithLink
		// Holds the plain rendered string. makeLinkEventually later replaces the text with a
		// spannable copy, but this value is not updated.
		contentDescription = textWithLink

		layoutParams = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT)  .apply {
			gravity = Gravity.FILL_HORIZONTAL or Gravity.FILL_VERTICAL
		}

		// Tapping the text outside the link toggles the checkbox, which in turn runs its
		// checked-change listener.
		isClickable = true
		setOnClickListener {
			checkBox.isChecked = !checkBox.isChecked
		}

		movementMethod = LinkMovementMethod.getInstance()
		makeTextClickable(this, legalRequirement)
	}

	/**
	 * Turns {{link}} into {{{link}}}, the mustache form for a variable inserted without HTML
	 * escaping.
	 */
	private fun preventMustacheTemplateHtmlEncoding(mustacheTemplate: String) =
			mustacheTemplate.replace("{{link}}", "{{{link}}}")

	private fun fillTemplateWithLinkValue(template: String, value: String): String {
		val valuesMap = HashMap<String, String>()
		valuesMap["link"] = value
		val values = RenderValues(valuesMap)
		return TemplateRenderer.render(template, values)
	}

	private fun makeTextClickable(
			textView: TextView,
			legalRequirement: LegalRequirement
	) {
		val clickableSpan = object : ClickableSpan() {
			override fun onClick(widget: View) {
				// Drops the click the text view has already queued for this tap.
				widget.cancelPendingInputEvents()
				openPolicyLink(legalRequirement)
			}
		}
		makeLinkEventually(
				textView,
				legalRequirement.linkLabel,
				clickableSpan)
	}

	private fun makeLinkEventually(
			textView: TextView,
			link: String,
			span: ClickableSpan) {

		// indexOf finds only the first occurrence. If linkLabel also appears earlier in the label
		// than the placeholder, that earlier text becomes the link.
		val sb = SpannableString(textView.text)
		val linkStartIndex = textView.text.toString().indexOf(link)

		// When the label text does not contain the link label, no span is added and the text only
		// toggles the checkbox.
		if (linkStartIndex == -1) {
			return
		}

		sb.setSpan(
				span,
				linkStartIndex,
				linkStartIndex + link.length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		textView.movementMethod = LinkMovementMethod.getInstance()
		// BufferType.SPANNABLE keeps the span attached, so LinkMovementMethod can route taps to
		// it.
		textView.setText(sb, TextView.BufferType.SPANNABLE)
	}

	/**
	 * The decision rests only on the suffix of link. Anything that does not end in ".pdf" goes to
	 * the dialog.
	 */
	fun openPolicyLink(legalRequirement: LegalRequirement) {
		legalRequirement.let {
			// The ".pdf" check is case-sensitive. A PDF link only navigates when the activity is a
			// PrireRoActivity with a navController; otherwise the tap does nothing.
			if (it.link?.endsWith(".pdf") == true) {
				(activity as? PrireRoActivity)?.navController?.navigate(
						R.id.fragment_pdf_loading,
						LoadPdfFragment.newInstance(
								null,
								PDFDocument(
										id = it.id,
										url = it.link,
										name = it.text
								)
						),
						null,
						null
				)
			} else {
				// The dialog receives the link label as its title, the requirement text as its
				// body, and the link as its URL.
				openPolicyDialog(it.linkLabel, it.text, it.link)
			}
		}
	}

	/**
	 * The argument keys must match the ones PolicyDialog reads. The dialog is shown under the tag
	 * "policy_dialog" in the activity's fragment manager.
	 */
	private fun openPolicyDialog(title: String, text: String, url: String) {
		val policyDialog = PolicyDialog()
		val args = Bundle()
		args.putString("title_policy_arg", title)
		args.putString("text_policy_arg", text)
		args.putString("url_policy_arg", url)
		policyDialog.arguments = args

		policyDialog.show(activity.supportFragmentManager, "policy_dialog")
	}

	/**
	 * Called after every checked change, once the matching LegalRequirement's isAccepted has
	 * already been updated.
	 */
	interface PrireRoPolicyCheckBoxListener {
		fun onPolicyCheckBoxClicked()
	}
}
