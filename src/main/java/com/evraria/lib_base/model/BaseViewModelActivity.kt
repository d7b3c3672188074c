package com.evraria.lib_base.model

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.WaitDialog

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

    fun getString(key: String): String? = intent.getStringExtra(key)

    fun toastShort(id: Int, vararg args: Any) = Toast.makeText(this, getString(id, *args), Toast.LENGTH_SHORT).show()

    fun setDialogProgress(percent: Int) {
        WaitDialog.show(percent / 100f)
    }

    fun hideLoadingDialog() = WaitDialog.dismiss()
}
