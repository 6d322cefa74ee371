/*
 * Shows the questions from bible_faq.json as a list in which a tap on a question shows or hides
 * its answer. The open answers are tracked by their index in the list.
 */
package com.velrovan.somaliholybible.view.bibleFAQ

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.assetList
import com.velrovan.somaliholybible.view.utils

/** A question of assets/bible_faq.json and its answer. */
class FAQ(val question: String, val answer: String)

/** The questions; a tap shows or hides its answer. */
@Composable
fun BibleFAQ(mainActivity: MainActivity, navController: NavHostController) {
    /**
     * The asset is parsed once and kept across recompositions.
     */
    val questions = remember { assetList<FAQ>(mainActivity, "bible_faq.json") }
    /**
     * Holds the indices of the questions whose answers are showing; because it is a state list,
     * any change redraws the page.
     */
    val open = remember { mutableStateListOf<Int>() }
    SettingsPage("Bible FAQ", navController) {
        questions.forEachIndexed { index, faq ->
            Text(faq.question, Modifier.fillMaxWidth().clickable {
                // A second tap on the same question removes its index, which hides the answer
                // again.
                if (index in open) open.remove(index) else open.add(index)
            }.padding(vertical = 14.dp), fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
            if (index in open) Text(faq.answer, Modifier.padding(bottom = 14.dp), fontSize = utils.size15.sp)
            Divider()
        }
    }
}
