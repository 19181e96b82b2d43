package app.listener

import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Popup callback whose hooks all do nothing.
 */
class NoOpCollectionCallback : SimpleCallback()
