/*
 * A Gson adapter that writes LocalDateTime as an offset-free ISO string and reads it back,
 * shifting zones each way.
 */
package de.ka.jamit.schwabe.repo.network

import de.ka.jamit.schwabe.utils.unsafeLazy
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

// Converts between the device's time zone and the Europe/Berlin time used in JSON.
class DateTimeAdapter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    /**
     * ISO_LOCAL_DATE_TIME writes no offset or zone, so the shared zone is implied.
     */
    private val formatter by unsafeLazy { DateTimeFormatter.ISO_LOCAL_DATE_TIME }
    private val zone by unsafeLazy { ZoneId.of("Europe/Berlin") }

    override fun serialize(
        src: LocalDateTime,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A UTC device value of 10:00 in summer is written as 12:00.
        return JsonPrimitive(formatter.format(src.atZone(ZoneId.systemDefault()).withZoneSameInstant(zone)))
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalDateTime {
        // Wall times that fall in a daylight-saving gap or overlap are resolved by atZone before
        // conversion, so the round trip may not match exactly.
        return LocalDateTime.parse(json.asString, formatter).atZone(zone).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }
}
