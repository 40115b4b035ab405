package app.settings

/** Cases 20 and 21 of app.bundle.MappingFunction: the ball picker's model download and import, which do nothing. */
internal class MappingFunction(private val selector: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = Unit
}
