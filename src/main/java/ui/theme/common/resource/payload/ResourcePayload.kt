package ui.theme.common.resource.payload

/** What a state of an action carries: nothing but the state. */
class ResourcePayload
