/*
 * Holds NFC availability and the last tag read, with equals and hashCode written out by hand so
 * the array field is compared by content.
 */
package app.nfc

data class NfcState(
    val isAvailable: Boolean = false,
    val isEnabled: Boolean = false,
    val lastTagData: String? = null,
    val lastTagArray: Array<String>? = null,
    val lastUpdate: Long = 0L,
) {
  // Arrays are compared by content, not by reference.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as NfcState
    if (isAvailable != other.isAvailable) return false
    if (isEnabled != other.isEnabled) return false
    if (lastTagData != other.lastTagData) return false
    // Two states whose separate arrays both hold ["x"] are equal here, while the generated
    // data-class equality would compare references and return false.
    if (lastTagArray != null) {
      if (other.lastTagArray == null) return false
      if (!lastTagArray.contentEquals(other.lastTagArray)) return false
    } else if (other.lastTagArray != null) {
      return false
    }
    return lastUpdate == other.lastUpdate
  }

  override fun hashCode(): Int {
    var result = isAvailable.hashCode()
    result = 31 * result + isEnabled.hashCode()
    result = 31 * result + (lastTagData?.hashCode() ?: 0)
    // contentHashCode keeps hashCode consistent with equals: equal arrays give equal hashes, and a
    // null array adds 0.
    result = 31 * result + (lastTagArray?.contentHashCode() ?: 0)
    result = 31 * result + lastUpdate.hashCode()
    return result
  }
}
