/*
 * Adapts an ItemActions callback into a no-argument function that passes userName, or an empty
 * string if null, for any category.
 */
package app.follow

import answer.voice.ItemActions

class StringCallbackLambda(val callback: ItemActions, val userName:String?, val category: Int) : () -> Unit {
    override fun invoke() {
        when(category){
            0 -> {

                val userName = userName  ?: ""
                callback(userName)
            }
            else -> {
                val userName = userName  ?: ""
                callback(userName)
            }
        }
    }

}
