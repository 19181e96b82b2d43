/*
 * Holds a mutable Item list, exposed to Java as a field.
 */
package app.state

class ItemStore {
    @JvmField
    val items = ArrayList<Item>()
}
