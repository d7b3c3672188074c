/*
 * Base classes for screens built from a view binding and a view model. The activity creates the
 * binding, sets it as content, creates the model and only then calls initView, so subclasses can
 * use both there. The fragment creates both in onCreateView and calls initView once its view
 * exists. The activity also wraps intent extras, formatted short toasts and the DialogX wait
 * dialog.
 */
package com.evraria.lib_base.model

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.WaitDialog

open class BaseViewModel

abstract class BaseViewModelActivity<V : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    protected lateinit var binding: V
    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        viewModel = createViewModel()
        initView()
    }

    protected abstract fun createViewBinding(): V
    protected abstract fun createViewModel(): VM
    protected abstract fun initView()

    fun getInt(key: String, defaultValue: Int) = intent.getIntExtra(key, defaultValue)

    /**
     * This overload takes a String key and reads an intent extra, while Context's getString(id)
     * and getString(id, args) still return resources; toastShort uses the latter.
     */
    fun getString(key: String): String? = intent.getStringExtra(key)

    fun toastShort(id: Int, vararg args: Any) = Toast.makeText(this, getString(id, *args), Toast.LENGTH_SHORT).show()

    fun setDialogProgress(percent: Int) {
        // percent runs from 0 to 100 and is shown as a fraction, so 50 gives 0.5.
        WaitDialog.show(percent / 100f)
    }

    fun hideLoadingDialog() = WaitDialog.dismiss()
}

abstract class BaseViewModelFragment<V : ViewBinding, VM : BaseViewModel> : Fragment() {
    protected lateinit var binding: V
    protected lateinit var viewModel: VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createViewBinding()
        viewModel = createViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initView(view)

    protected abstract fun createViewBinding(): V
    protected abstract fun createViewModel(): VM
    protected abstract fun initView(view: View)

    fun startOrdinaryJump(clz: Class<*>) = startActivity(Intent(requireContext(), clz))
}
