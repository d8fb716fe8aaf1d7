package it.subito.signup.impl

import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.server.StartedApp

/** Signs [email] up through the app's sign-up repository; the token and user id of the activation link it mails. */
fun StartedApp.signUpMailed(email: String): Pair<String, String> {
    val out = System.out
    val mail = ByteArrayOutputStream()
    System.setOut(PrintStream(mail, true))
    try {
        runBlocking { component.signUpRepository().signUp(NewUser(email, "secret123", listOf(TermOfService("subito", true)), name = "Ada")) }
    } finally {
        System.setOut(out)
    }
    val (token, userId) = Regex("verifica-telefonica\\?token=([^&\\s]+)&user-id=(\\S+)").find(mail.toString())!!.destructured
    return token to userId
}

/** The account's status as the replacement server reads it. */
fun StartedApp.accountStatus(userId: String, token: String): String {
    val request = Request.Builder().url(device.server.baseUrl() + "v1/users/$userId/status").header("Authorization", "Bearer $token").build()
    return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["status"].asString }
}
