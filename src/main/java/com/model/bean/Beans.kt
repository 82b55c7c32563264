package com.model.bean

/**
 * Asks the backend for one config value (e.g. "version_message_info") of an app source and channel.
 */
class ConfigInfoRequest {
    /**
     * All fields are nullable and unset until assigned.
     */
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}

/**
 * configValue holds a JSON text (e.g. a VersionInfo); status 1 means the config is on.
 */
data class ConfigData(val configValue: String?, val status: Int)

/**
 * Parsed with Gson from ConfigData.configValue, so every field may be missing.
 */
data class VersionInfo(
    var versionId: String? = null,
    var versionBody: String? = null,
    var downloadUrl: String? = null,
    var mustUpdate: Boolean? = null
)

data class FeedbackRequest(val content: String, val contact: String)

/**
 * WebHelper.showWeb matches key and opens url in WebActivity.
 */
data class AgreementItem(val key: String, val url: String)
