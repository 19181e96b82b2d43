package app.valvizo

/**
 * Content type lookup for a lazy list: touches the item at the index but gives no content type.
 */
class PdfListItemGetter(private var items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing throws for an out-of-range index even though the value is unused.
        items[index]
        return null
    }
}
