package payment

/** A payment screen that reloads its data (the user's address) once the address sheet saves it. */
interface PaymentListener {
    fun reloadPaymentData()
}
