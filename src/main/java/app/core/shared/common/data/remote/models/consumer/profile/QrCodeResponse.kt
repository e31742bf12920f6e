package app.core.shared.common.data.remote.models.consumer.profile

/** The consumer's card QR code. */
class QrCodeResponse(val qrCode: String? = null)
