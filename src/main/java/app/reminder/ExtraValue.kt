/*
 * Holds the int that notification launch intents put under ExtraKey's name.
 */
package app.reminder

object ExtraValue {
    private val value = 4
    fun getValue(): Int {
        return value
    }
}
