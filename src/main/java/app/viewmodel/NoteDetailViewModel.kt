/*
 * Holds a note screen's observable state; the getNoteImage extension posts fetched images into
 * noteImagesLiveData, and noteInfoLiveData carries note info.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.NoteImageBean
import com.zaldaren.cpa.network.resp.MyNoteInfoBean

import java.util.ArrayList

class NoteDetailViewModel : BaseViewModel() {

    val noteInfoLiveData = MutableLiveData<MyNoteInfoBean>()

    val noteImagesLiveData = MutableLiveData<ArrayList<NoteImageBean>>()
}
