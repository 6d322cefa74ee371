// Stand-in for the prayer-request part of the app's backend: keeps the registered users, the prayer requests (seeded
// from data/prayerrequests.json), their amen and praying counts and their comments in memory, and answers the
// endpoints that Api/ApiInterface declares for them. Every answer is {"status": ..., "data": ...}.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class PrayerRequests(seed: File) {
    private class Post(val id: Int, val userId: String, val name: String, var text: String, val time: Long) {
        val amen = mutableSetOf<String>()
        val praying = mutableSetOf<String>()
    }

    private class Comment(val id: Int, val postId: String, val userId: String, val name: String, var text: String, val time: Long)

    private val users = LinkedHashMap<String, JsonObject>()
    private val posts = mutableListOf<Post>()
    private val comments = mutableListOf<Comment>()
    private var nextId = 1

    init {
        if (seed.isFile) JsonParser.parseString(seed.readText()).asJsonArray.forEach {
            val item = it.asJsonObject
            val minutes = item.get("minutes_ago").asLong
            posts += Post(nextId++, "0", item.get("name").asString, item.get("post_text").asString, now() - minutes * 60_000)
        }
    }

    /** The answer to [path] with [fields] (query and form), or null when the path is not one of these endpoints. */
    fun answer(path: String, fields: Map<String, String>): JsonElement? = synchronized(this) {
        val userId = fields["user_id"].orEmpty()
        val user = users.values.firstOrNull { it.get("user_id").asString == userId }
        val post = posts.firstOrNull { it.id.toString() == fields["post_id"] }
        val comment = comments.firstOrNull { it.id.toString() == fields["comment_id"] && it.userId == userId }
        when (path) {
            "register" -> ok(users.getOrPut(fields["email"].orEmpty()) {
                JsonObject().apply {
                    addProperty("user_id", (users.size + 1).toString())
                    addProperty("name", fields["name"])
                    addProperty("email", fields["email"])
                }
            })
            "prayerrequests" -> ok(posts.filter { userId.isEmpty() || it.userId == userId }.sortedByDescending { it.id }.map(::json))
            "addprayerrequest" -> if (user == null) fail() else {
                posts += Post(nextId++, userId, user.get("name").asString, fields["post_text"].orEmpty(), now())
                ok(json(posts.last()))
            }
            "editprayerrequest" -> if (post?.userId != userId) fail() else ok(json(post.apply { text = fields["post_text"].orEmpty() }))
            "deleteprayerrequest" -> if (post?.userId != userId) fail() else {
                posts.remove(post)
                comments.removeAll { it.postId == post.id.toString() }
                ok(json(post))
            }
            "amen" -> if (post == null || user == null) fail() else ok(json(post.apply { amen += userId }))
            "praying" -> if (post == null || user == null) fail() else ok(json(post.apply { praying += userId }))
            "comments" -> ok(comments.filter { it.postId == fields["post_id"] }.map(::json))
            "addcomment" -> if (post == null || user == null) fail() else {
                comments += Comment(nextId++, post.id.toString(), userId, user.get("name").asString, fields["comment"].orEmpty(), now())
                ok(json(comments.last()))
            }
            "editcomment" -> if (comment == null) fail() else ok(json(comment.apply { text = fields["comment"].orEmpty() }))
            "deletecomment" -> if (comment == null) fail() else ok(json(comment.also { comments.remove(it) }))
            else -> null
        }
    }

    private fun now() = System.currentTimeMillis()

    private fun ago(time: Long): String {
        val minutes = (now() - time) / 60_000
        return when {
            minutes < 1 -> "Just now"
            minutes < 60 -> "$minutes min ago"
            minutes < 24 * 60 -> "${minutes / 60} h ago"
            else -> "${minutes / (24 * 60)} d ago"
        }
    }

    private fun json(post: Post) = JsonObject().apply {
        addProperty("post_id", post.id.toString())
        addProperty("user_id", post.userId)
        addProperty("name", post.name)
        addProperty("post_text", post.text)
        addProperty("tags_ids", "")
        addProperty("time_of_post_status", ago(post.time))
        addProperty("count_of_amen", post.amen.size)
        addProperty("count_of_praying", post.praying.size)
        addProperty("count_of_command", comments.count { it.postId == post.id.toString() })
    }

    private fun json(comment: Comment) = JsonObject().apply {
        addProperty("comment_id", comment.id.toString())
        addProperty("post_id", comment.postId)
        addProperty("user_id", comment.userId)
        addProperty("name", comment.name)
        addProperty("comment", comment.text)
        addProperty("time_of_post_status", ago(comment.time))
    }

    private fun ok(data: Any): JsonElement =
        JsonObject().apply { addProperty("status", true); add("data", Gson().toJsonTree(data)) }

    private fun fail(): JsonElement = JsonObject().apply { addProperty("status", false) }
}
