package app.data.model.business.info

/** Whether the consumer has a business account. */
class BusinessInfo(val isPresent: Boolean = false)
