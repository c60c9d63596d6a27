/*
 * Maps a DataResponse to its rawMessage string and back through DataResponse.fromValue, and passes
 * null through both ways.
 */
package me.garrotor.app.model.typeadapters

import me.garrotor.app.model.DataResponse

class DataResponseTypeAdapter : ColumnTypeAdapter<DataResponse?> {
    override fun decode(value: String?): DataResponse? {
        return if (value == null) null else DataResponse.fromValue(value)
    }

    override fun encode(value: DataResponse?): String? {
        return value?.rawMessage
    }
}
