package payment

/** The payment gateway an order is paid through, with the stream id the server and the payment flow use. */
enum class PaymentStream(val streamId: Int) {
    CCAVENUE(1),
    PAYTM(2)
}
