package com.dorrora.common.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrora.common.net.error.ErrorResult
import com.dorrora.common.net.error.ErrorUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Base of every screen's ViewModel: runs requests on viewModelScope and reports loading and errors
 * through LiveData that BaseActivity/BaseFragment observe.
 */
open class BaseViewModel : ViewModel() {
    val isShowLoading = MutableLiveData<Boolean>()
    val errorData = MutableLiveData<ErrorResult>()

    /**
     * Runs [block] and puts its result into [liveData]. A failure goes to errorData, shown as a
     * toast only when [isShowLoading] is set (a request the user started; polls stay quiet).
     */
    fun <T> launch(
        block: suspend () -> T,
        liveData: MutableLiveData<T>,
        isShowLoading: Boolean = false
    ) {
        viewModelScope.launch {
            if (isShowLoading) this@BaseViewModel.isShowLoading.value = true
            try {
                liveData.value = block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val error = ErrorUtil.getError(e)
                error.show = isShowLoading
                errorData.value = error
            } finally {
                if (isShowLoading) this@BaseViewModel.isShowLoading.value = false
            }
        }
    }
}
