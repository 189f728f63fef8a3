package app.core

import androidx.lifecycle.MutableLiveData

/** Shared helpers of the decompiled code: joining parts into a string, and posting a flag to LiveData. */
object HashCombiner {
    @JvmStatic
    fun concat(vararg parts: Any?): String = concatToBuilder(*parts).toString()

    @JvmStatic
    fun concatToBuilder(vararg parts: Any?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }

    /** Posts flag != 0, so it may be called from any thread. */
    @JvmStatic
    fun setFlag(flag: Int, data: MutableLiveData<Boolean>) = data.postValue(flag != 0)
}
