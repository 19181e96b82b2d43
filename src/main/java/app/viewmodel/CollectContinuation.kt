package app.viewmodel

import com.zaldaren.cpa.network.req.CollectBean

/**
 * Only a true result runs the callback, but false is still posted so observers see both outcomes.
 */
suspend fun StatusViewModel.collect(bean:CollectBean,func:()->Unit) {
    mService.collect(bean).operation {
        val flag = data as Boolean
        if (flag)
            func()
        flagLiveData.h(flag)
    }
}
