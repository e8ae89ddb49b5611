// Stand-in for the app's REST backend, which cannot be reached from here: serves ApiService's paths
// (repo/network/ApiService.kt) on this machine's loopback with in-memory state, seeded from seed.json
// beside this file. Run: BackendStandIn().start() in tests, or main() for a standalone server.
package de.ka.jamit.schwabe.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendStandIn(seedFile: File = File(DEFAULT_SEED)) : Dispatcher() {

    private val gson = Gson()
    private val seed = JsonParser.parseString(seedFile.readText()).asJsonObject
    private val server = MockWebServer().also { it.dispatcher = this }
    private val sessions = HashMap<String, String>()
    private val accounts = HashMap<String, Account>()
    val proposals = ArrayList<JsonObject>()
    /** Each request's method and path, in the order they came. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** What the server keeps per user (keyed by access code). */
    class Account(seedChat: JsonArray) {
        val favorites = LinkedHashSet<String>()
        val chat: MutableList<JsonObject> = seedChat.map { it.asJsonObject.deepCopy() }.toMutableList()
        val contactTimes = HashMap<String, JsonArray>()
        val pushTokens = ArrayList<String>()
        val appointments = ArrayList<JsonObject>()
        val returnCalls = ArrayList<String>()
    }

    fun start(port: Int = PORT): BackendStandIn = apply { server.start(InetAddress.getByName("127.0.0.1"), port) }

    // The socket closes first; connections the app keeps alive may outlast the 5 s MockWebServer waits.
    fun stop() = try { server.shutdown() } catch (e: java.io.IOException) {}

    fun account(accessCode: String): Account = synchronized(this) {
        accounts.getOrPut(accessCode) { Account(seed.getAsJsonArray("chat")) }
    }

    /** A message from the service team, as the one a push message announces. */
    fun addIncomingMessage(accessCode: String, text: String) = synchronized(this) {
        account(accessCode).chat.add(JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString()); addProperty("text", text)
            addProperty("isRead", false); addProperty("senderType", "contact_person")
            addProperty("createdAt", java.time.LocalDateTime.now(BERLIN).withNano(0).toString())
        })
    }

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val url = request.requestUrl
        val path = url.encodedPathSegments().filter { it.isNotEmpty() }
        val body = request.body.readUtf8().let { if (it.isBlank()) null else JsonParser.parseString(it) }
        val token = request.getHeader(SESSION_HEADER)
        val code = token?.let { sessions[it] }
        val route = "${request.method} ${path.joinToString("/")}"
        requests += route
        try {
            when {
                route == "POST auth" -> login(body)
                token != null && code == null -> error(401, "unknown session")
                route == "GET media" -> searchMedia(url, mediaItems(code))
                route == "GET media/filters" -> mediaFilters(url.queryParameter("include"))
                route == "GET events" -> searchEvents(url)
                route == "GET events/categories" -> json(seed["eventCategories"])
                route.startsWith("GET files/") -> file(path[1])
                code == null -> error(401, "no session")
                else -> authorized(request.method, path, url, body, code, account(code))
            }
        } catch (e: RuntimeException) {
            error(400, e.message ?: "bad request")
        }
    }

    private fun authorized(method: String, path: List<String>, url: HttpUrl, body: JsonElement?, code: String, account: Account): MockResponse {
        val user = user(code)
        val managers = listOf(user["fieldServiceManager"].asJsonObject, user["medicalServiceManager"].asJsonObject)
        val route = "$method ${path.joinToString("/")}"
        return when {
            route == "GET me" -> json(user)
            route == "GET topics" -> json(seed["topics"])
            route == "POST push-tokens" -> {
                account.pushTokens += body!!.asJsonObject["token"].asString.also { require(it.isNotBlank()) { "token" } }
                MockResponse().setResponseCode(201)
            }
            route == "POST appointments" -> {
                val request = body!!.asJsonObject
                require(managers.any { it["id"] == request["contactPersonId"] }) { "contactPersonId" }
                require(seed.getAsJsonArray("topics").any { it.asJsonObject["id"] == request["topicId"] }) { "topicId" }
                require(request["date"]?.asString?.isNotBlank() == true) { "date" }
                account.appointments += request
                json(request, 201)
            }
            route == "POST return-calls" -> {
                val id = body!!.asJsonObject["contactPersonId"]
                require(managers.any { it["id"] == id }) { "contactPersonId" }
                account.returnCalls += id.asString
                json(JsonObject().apply { add("contactPersonId", id) }, 201)
            }
            path.size == 2 && path[0] == "contact-times" -> {
                val channel = path[1].lowercase()
                require(channel == "telephone" || channel == "chat") { "channel" }
                if (method == "GET") return json(account.contactTimes[channel] ?: JsonArray())
                account.contactTimes[channel] = JsonArray().apply {
                    body!!.asJsonArray.forEach { item ->
                        add(item.asJsonObject.deepCopy().apply {
                            addProperty("type", channel)
                            addProperty("weekdayName", WEEKDAYS[this["weekday"].asInt - 1])
                        })
                    }
                }
                MockResponse().setResponseCode(204)
            }
            route == "GET media/favorites" -> searchMedia(url, mediaItems(code).filter { it["id"].asString in account.favorites })
            path.size == 3 && path[0] == "media" && path[2] == "favorite" && method in listOf("PUT", "DELETE") -> {
                if (mediaItems().none { it["id"].asString == path[1] }) return error(404, "unknown medium")
                if (method == "PUT") account.favorites += path[1] else account.favorites -= path[1]
                MockResponse().setResponseCode(204)
            }
            route == "GET chat/messages" -> {
                val messages = account.chat.sortedByDescending { it["createdAt"].asString }.map { chatJson(it, user, code) }
                paged(messages, url.queryParameter("page")?.toInt() ?: 1, CHAT_PAGE)
            }
            route == "POST chat/messages" -> {
                val request = body!!.asJsonObject
                require(request["text"]?.asString?.isNotBlank() == true) { "text" }
                val message = JsonObject().apply {
                    addProperty("id", UUID.randomUUID().toString()); add("text", request["text"])
                    addProperty("isRead", true); addProperty("senderType", "user")
                    addProperty("createdAt", java.time.LocalDateTime.now(BERLIN).withNano(0).toString())
                    request["mediumId"]?.takeIf { !it.isJsonNull }?.let { add("mediumId", it) }
                }
                account.chat += message
                json(chatJson(message, user, code), 201)
            }
            path.size == 4 && route.startsWith("PUT chat/messages/") && path[3] == "read" -> {
                val message = account.chat.firstOrNull { it["id"].asString == path[2] } ?: return error(404, "unknown message")
                message.addProperty("isRead", true)
                MockResponse().setResponseCode(204)
            }
            route == "POST events" -> {
                val request = body!!.asJsonObject
                listOf("name", "eventCategoryId", "startDate", "city").forEach { require(request[it]?.asString?.isNotBlank() == true) { it } }
                require(seed.getAsJsonArray("eventCategories").any { it.asJsonObject["id"] == request["eventCategoryId"] }) { "eventCategoryId" }
                proposals += request
                MockResponse().setResponseCode(201)
            }
            else -> error(404, "no such path")
        }
    }

    private fun login(body: JsonElement?): MockResponse {
        val code = body?.asJsonObject?.get("authToken")?.takeIf { !it.isJsonNull }?.asString
        if (code == null || seed.getAsJsonArray("users").none { it.asJsonObject["accessCode"].asString == code }) {
            return error(400, "unknown access code")
        }
        val token = UUID.randomUUID().toString()
        sessions[token] = code
        return json(user(code)).setHeader(SESSION_HEADER, token)
    }

    private fun user(code: String): JsonObject {
        val user = seed.getAsJsonArray("users").map { it.asJsonObject }.first { it["accessCode"].asString == code }.deepCopy()
        user.remove("accessCode")
        user.addProperty("authToken", code)
        for (role in listOf("fieldServiceManager", "medicalServiceManager")) {
            val id = user.remove(role + "Id")
            val manager = seed.getAsJsonArray("serviceManagers").first { it.asJsonObject["id"] == id }.asJsonObject.deepCopy()
            manager.addProperty("profileImageUrl", server.url(manager["profileImageUrl"].asString).toString())
            user.add(role, manager)
        }
        return user
    }

    private fun chatJson(message: JsonObject, user: JsonObject, code: String) = message.deepCopy().apply {
        val medium = remove("mediumId")?.let { id -> mediaItems(code).firstOrNull { it["id"] == id } }
        addProperty("hasMediumAttached", medium != null)
        medium?.let { add("medium", it) }
        if (this["senderType"].asString == "contact_person") add("sender", user["fieldServiceManager"])
    }

    /** The media with their file URLs on this server, favoured as the given user has chosen. */
    private fun mediaItems(code: String? = null): List<JsonObject> = seed.getAsJsonArray("media").map { item ->
        item.asJsonObject.deepCopy().apply {
            for (field in listOf("contentUrl", "thumbnailUrl")) addProperty(field, server.url(this[field].asString).toString())
            addProperty("isFavored", code != null && this["id"].asString in account(code).favorites)
        }
    }

    private fun searchMedia(url: HttpUrl, items: List<JsonObject>): MockResponse {
        val query = url.queryParameter("query").orEmpty().lowercase()
        val filterLists = listOf("category", "license", "categoryValue", "mediaType")
            .map { name -> url.queryParameter(name).orEmpty().split(",").filter { it.isNotBlank() } }
        val found = items
            .filter { item -> query.isBlank() || listOf("title", "description").any { item[it].asString.lowercase().contains(query) } }
            .filter { item -> filterLists.all { ids -> ids.isEmpty() || item.getAsJsonArray("filters").any { it.asString in ids } } }
        val page = url.queryParameter("page")?.toInt() ?: return json(gson.toJsonTree(found)).setHeader(TOTAL_HEADER, found.size)
        return paged(found, page, PAGE)
    }

    private fun mediaFilters(include: String?): MockResponse {
        val groups = mapOf("categories" to "categories", "indication_areas" to "indicationAreas", "media_types" to "mediaTypes", "products" to "products")
        val wanted = include?.split(",")?.map { it.trim() } ?: groups.keys
        val filters = seed.getAsJsonObject("mediaFilters")
        return json(JsonObject().apply { groups.filterKeys { it in wanted }.values.forEach { add(it, filters[it]) } })
    }

    private fun searchEvents(url: HttpUrl): MockResponse {
        val text = url.queryParameter("for_filter").orEmpty().lowercase()
        val categories = url.queryParameter("filter").orEmpty().split(",").filter { it.isNotBlank() }
        val lat = url.queryParameter("lat")?.toDouble()
        val lng = url.queryParameter("lng")?.toDouble()
        val radius = url.queryParameter("rad")?.toDouble()
        val found = seed.getAsJsonArray("events").map { it.asJsonObject }
            .filter { e -> text.isBlank() || listOf("name", "description", "city", "venue").any { e[it]?.asString?.lowercase()?.contains(text) == true } }
            .filter { e -> categories.isEmpty() || e["categoryId"].asString in categories }
            .filter { e ->
                val geo = e.getAsJsonObject("geoPosition")
                lat == null || lng == null || radius == null || distanceKm(lat, lng, geo["latitude"].asDouble, geo["longitude"].asDouble) <= radius
            }
            .sortedBy { it["startDate"].asString }
        return paged(found, url.queryParameter("pagination")?.toInt() ?: 1, PAGE)
    }

    private fun file(name: String): MockResponse {
        val png = name.endsWith(".png")
        val bytes = if (png) Base64.getDecoder().decode(PNG) else "%PDF-1.4\n% $name\n%%EOF\n".toByteArray()
        return MockResponse().setHeader("Content-Type", if (png) "image/png" else "application/pdf").setBody(Buffer().write(bytes))
    }

    private fun paged(items: List<JsonElement>, page: Int, size: Int): MockResponse {
        require(page >= 1) { "page" }
        return json(gson.toJsonTree(items.drop((page - 1) * size).take(size))).setHeader(TOTAL_HEADER, items.size)
    }

    private fun json(body: JsonElement, status: Int = 200) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(status: Int, message: String) = json(JsonObject().apply { addProperty("error", message) }, status)

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math::toRadians
        val a = sin(r(lat2 - lat1) / 2).pow(2) + cos(r(lat1)) * cos(r(lat2)) * sin(r(lng2 - lng1) / 2).pow(2)
        return 2 * 6371 * asin(sqrt(a))
    }

    companion object {
        const val PORT = 48080
        const val SESSION_HEADER = "X-User-Session-Token"
        const val TOTAL_HEADER = "X-Total-Count"
        const val DEFAULT_SEED = "stubs/backend/de/ka/jamit/schwabe/backend/seed.json"
        private const val PAGE = 10
        /** Above the app's badge cap of 25, which counts the unread messages of the first page. */
        private const val CHAT_PAGE = 30
        /** The server's zone, in which the app reads its times. */
        private val BERLIN = java.time.ZoneId.of("Europe/Berlin")
        private val WEEKDAYS = listOf("Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag")
        private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="

        @JvmStatic
        fun main(args: Array<String>) {
            BackendStandIn().start(args.firstOrNull()?.toInt() ?: PORT)
            println("backend stand-in on http://localhost:${args.firstOrNull() ?: PORT}/")
            Thread.currentThread().join()
        }
    }
}
