// The engagement SDK's data-center choice, written from what the copies in the tree call: the clusters in the order the request host is picked by.
package app.state

enum class DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3,
    DATA_CENTER_4,
    DATA_CENTER_5,
    DATA_CENTER_6,
    DATA_CENTER_100
}
