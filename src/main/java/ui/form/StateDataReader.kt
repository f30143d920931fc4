/*
 * Reads typed values from a PanelState's value map, and sets or clears its title.
 */
package ui.form

class StateDataReader (val stateData: PanelState) {

    fun clear() {
        stateData.title = null
    }

    fun getBoolean(key: String) : Boolean? {
        // A key that is present but holds null or another type makes the cast throw instead of
        // returning null.
        return if(stateData.values.containsKey(key))
            stateData.values[key] as Boolean
        else null
    }

    fun getInt(key: String) : Int? {
        return if(stateData.values.containsKey(key))
            stateData.values[key] as Int
        else null
    }

    fun getString(key: String) : String? {
        return if(stateData.values.containsKey(key))
            stateData.values[key] as String
        else null
    }

    fun setMessage(message: String){
        stateData.title = message
    }

}
