package com.prirero.android.legalrequirements.policy

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.PolicyDialogBinding
import common.ViewUtils.Localizer
import java.io.File

/**
 * A policy document (arguments "title_policy_arg", "text_policy_arg", "url_policy_arg") in a web
 * view under a toolbar with its title; the toolbar's share item shares the cached PDF of the
 * policy when there is one.
 */
class PolicyDialog : DialogFragment(), PolicyContract.PolicyView {

    private lateinit var presenter: PolicyContract.PolicyPresenter

    private var binding: PolicyDialogBinding? = null

    private var shareItem: MenuItem? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        PolicyDialogOnCreateDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PolicyDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        shareItem = binding.toolbar.menu.add(Localizer.getInstance().find("general.share")).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                presenter.shareMenuItemClicked()
                true
            }
        }
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                presenter.onOverrideUrlLoading(request.url.toString())
        }

        presenter = PolicyPresenterImpl(this, arguments)
        presenter.policyViewCreated()
        return binding.root
    }

    override fun showToolbarTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun loadUrl(url: String) {
        binding?.webview?.loadUrl(url)
    }

    override fun loadUrlWithData(baseUrl: String, data: String) {
        binding?.webview?.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null)
    }

    override fun loadUrlInCustomTabs(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showPdfSharingIcon() {
        shareItem?.isVisible = true
    }

    override fun hidePdfSharingIcon() {
        shareItem?.isVisible = false
    }

    override fun sharePdfFile(pdfFile: File) {
        val uri = FileProvider.getUriForFile(requireContext(), FILE_PROVIDER_AUTHORITY, pdfFile)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }

    override fun showOfflineAlertDialog(title: String, message: String, okLabel: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okLabel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        shareItem = null
    }

    private companion object {
        /** The app's file provider, the one that also shares the files of helpers.ShareHelper. */
        const val FILE_PROVIDER_AUTHORITY = "com.example.eventapp.fileprovider"
    }
}
