package app.orderstatus
