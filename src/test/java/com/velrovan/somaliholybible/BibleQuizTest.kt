/*
 * Drives the local Bible quiz through the app's navigation graph on a phone-sized screen, and
 * checks the blanking function directly. Expected answers are rebuilt from the quiz view model's
 * questions: level selects one category, difficulty and level, and answersOf derives the words the
 * screen blanks so that taps can find them by text. The bottom icons carry no text, so they are
 * found by position. With three icons the tests use index 1 for a hint and 2 to skip; at the easy
 * level only two remain and index 1 skips.
 */
package com.velrovan.somaliholybible

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velrovan.somaliholybible.navigation.SetUpNavigation
import com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens.withoutCompletedToEndQuiz
import com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel.quizquestionviewmodel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

/** The local Bible quiz, reached through the app's navigation graph (the quiz home that links to it is another issue's). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp") // a common phone: the whole test screen fits
class BibleQuizTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private lateinit var nav: NavHostController
    /**
     * A getter, so each use asks the activity's ViewModelProvider again; the tests read questions,
     * counts and pins through it.
     */
    private val viewModel get() = ViewModelProvider(rule.activity)[quizquestionviewmodel::class.java]

    private fun waitFor(text: String, substring: Boolean = false) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        waitFor(text)
        // Several nodes can show the same word, so the first match is clicked, and waitForIdle
        // lets the screen settle before the next lookup.
        rule.onAllNodesWithText(text)[0].performClick()
        rule.waitForIdle()
    }

    /** Opens the levels of a category at a difficulty, through the app's navigation graph. */
    private fun openLevels(catName: String, catId: Int, difficulty: String) {
        // Written with commit before the content is set, so the first composition already finds
        // onboarding seen and a theme stored.
        rule.activity.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE).edit()
            .putBoolean("onboardingSeen", true).putString("theme", "#3e54af").commit()
        // The controller is captured during composition so later steps can navigate from the UI
        // thread.
        rule.runOnUiThread { rule.activity.setContent { nav = rememberNavController().also { SetUpNavigation(it, rule.activity) } } }
        waitFor("Miracle Prayers")
        rule.runOnUiThread { nav.navigate("DifficultSelect/$catName/$catId") }
        // Only the difficulties "1", "2" and "3" are mapped; getValue throws on any other.
        tap(mapOf("1" to "Easy Level", "2" to "Medium Level", "3" to "Hard Level").getValue(difficulty))
    }

    private fun startLevel(catName: String, catId: Int, difficulty: String, timed: Boolean = false) {
        openLevels(catName, catId, difficulty)
        tap("Level 1")
        // onNode needs exactly one toggleable node on the level's start screen, or it fails.
        if (timed) rule.onNode(isToggleable()).performClick()
        tap("Start")
        waitFor("Question 1/5")
    }

    /**
     * The difficulty is compared as a string and the level as a number.
     */
    private fun level(catId: Int, difficulty: String, level: Int) =
        viewModel.allQuestion.filter { it.categoryId == catId && it.quiz_level == difficulty && it.level == level }

    // The rule of the blanks: the first `difficulty` words of five letters or more, padded with short words.
    private fun answersOf(verse: String, difficulty: Int): List<String> {
        val long = Regex("\\b\\w{5,}\\b").findAll(verse).map { it.value }.toList()
        val short = Regex("\\b\\w{1,4}\\b").findAll(verse).map { it.value }.toList()
        return (if (long.size < 4) long + short.take(4 - long.size) else long).take(difficulty)
    }

    // The round icon buttons of the bottom bar (pin, hint, next), left to right: clickable, without text or role.
    private fun bottomIcons() = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.Role) == null }
        .sortedBy { it.boundsInRoot.left }

    private fun tapIcon(index: Int) {
        // The icon is matched by its semantics node id, the only thing that tells the icons apart.
        val id = bottomIcons()[index].id
        rule.onNode(SemanticsMatcher("node $id") { it.id == id }).performClick()
        rule.waitForIdle()
    }

    // The count shown on the result card's row of the label.
    private fun countBeside(label: String): String? {
        val row = rule.onAllNodesWithText(label).fetchSemanticsNodes().firstOrNull()?.boundsInRoot ?: return null
        // hasText with an empty substring matches every node with text. The count is the first
        // such node whose vertical centre lies within 2 pixels of the label's and which starts
        // right of it. Its text list is joined so it compares with the number as a string.
        return rule.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .firstOrNull { abs(it.boundsInRoot.center.y - row.center.y) < 2 && it.boundsInRoot.left > row.right }
            ?.config?.get(SemanticsProperties.Text)?.joinToString()
    }

    private fun waitForCount(label: String, count: Int) = rule.waitUntil(10_000) { countBeside(label) == "$count" }

    private fun SemanticsNodeInteraction.exists() = try { assertExists(); true } catch (absent: AssertionError) { false }

    @Test
    fun aPlayedLevelShowsItsCountsAndOnlyThenUnlocksTheNextLevel() {
        // Level 2 is refused with a toast first. Then over five questions: two right, one wrong by
        // tapping the blanks' words in reverse order, and two skipped, so the result reads 2
        // correct, 1 wrong and 2 skipped. Only then does level 2 open.
        openLevels("Genesis", 1, "2")
        tap("Level 2")
        assertEquals("Finish the levels 1 to unclock levels 2", ShadowToast.getTextOfLatestToast())
        tap("Level 1")
        tap("Start")
        waitFor("Question 1/5")
        val questions = level(1, "2", 1)
        answersOf(questions[0].verse, 2).forEach { tap(it) }            // right
        waitFor("Question 2/5")
        answersOf(questions[1].verse, 2).reversed().forEach { tap(it) } // wrong order
        waitFor("Question 3/5")
        tapIcon(2)                                                      // skip
        waitFor("Question 4/5")
        answersOf(questions[3].verse, 2).forEach { tap(it) }            // right
        waitFor("Question 5/5")
        tapIcon(2)                                                      // skip
        waitFor("Total Questions : 5")
        waitForCount("Correct Answer", 2)
        waitForCount("Wrong Answer", 1)
        waitForCount("Skipped Answer", 2)
        tap("Back to Level")
        tap("Level 2")
        waitFor("Total Questions 2")
    }

    @Test
    fun theReviewShowsEachAnswerOfThePlayedLevel() {
        startLevel("Psalms", 2, "1")
        val questions = level(2, "1", 1)
        tap(answersOf(questions[0].verse, 1)[0])
        waitFor("Question 2/5")
        // After each of the first three skips, questions 3, 4 and 5 are awaited in turn. The
        // fourth skip ends the quiz, so nothing is awaited after it.
        repeat(4) { i -> tapIcon(1); if (i < 3) waitFor("Question ${i + 3}/5") }
        tap("View Answers")
        waitFor("Question 5")
        assertEquals(1, rule.onAllNodesWithText("Your answer: Correct").fetchSemanticsNodes().size)
        assertEquals(4, rule.onAllNodesWithText("Your answer: Skipped").fetchSemanticsNodes().size)
        // At the easy level every question has one blank, and the review lists each question's
        // right answer.
        questions.forEach { waitFor("Right answer: " + answersOf(it.verse, 1)[0]) }
    }

    @Test
    fun aHintFillsTheNextBlankWithTheRightWordUpToItsLimitAndNotAtTheEasyLevel() {
        startLevel("Genesis", 1, "3")
        val verse = level(1, "3", 1)[0].verse
        val answers = answersOf(verse, 3)
        // Each answer's first occurrence is replaced in answer order, matching the three blanks
        // the screen shows.
        val blanked = answers.fold(verse) { s, w -> s.replaceFirst(w, "________") }
        waitFor(blanked)
        assertEquals(3, bottomIcons().size)
        tapIcon(1)
        tap("Watch ADS")
        // A hint fills the first open blank with its right word.
        waitFor(blanked.replaceFirst("________", answers[0]))
        tapIcon(1)
        tap("Watch ADS")
        waitFor(blanked.replaceFirst("________", answers[0]).replaceFirst("________", answers[1]))
        tapIcon(1)
        // A third hint is refused with a toast and no ad offer: two hints at most for this
        // question.
        assertEquals("Already Used Hint For this Question", ShadowToast.getTextOfLatestToast())
        assert(!rule.onNodeWithText("Watch ADS").exists())
        tap(answers[2])
        waitFor("Question 2/5")
        // A question filled partly by hints still counts as correct once the last blank is tapped.
        assertEquals(1, viewModel.getCorrectQuestionCount(1, "3", 1))

        rule.runOnUiThread { nav.navigate("DifficultSelect/John/3") }
        tap("Easy Level")
        tap("Level 1")
        tap("Start")
        waitFor("Question 1/5")
        // At the easy level the bottom bar has only two icons, with no hint button.
        assertEquals(2, bottomIcons().size)
    }

    @Test
    fun theTimerEndsTheQuizAtZero() {
        startLevel("John", 3, "2", timed = true)
        // At the medium level the timer starts at two minutes; the trailing space is part of the
        // shown text.
        waitFor("02:00 ")
        // mainClock drives the composition clock, so the timer jumps 60 seconds at once to 01:00.
        // Another 61 seconds, 121 in all, passes zero, which ends the quiz with all five questions
        // skipped.
        rule.mainClock.advanceTimeBy(60_000)
        waitFor("01:00 ")
        assert(!rule.onNodeWithText("Total Questions : 5").exists())
        rule.mainClock.advanceTimeBy(61_000)
        waitFor("Total Questions : 5")
        waitForCount("Skipped Answer", 5)
        tap("Back to Level")
        waitFor("Level 2")
        assert(level(3, "2", 1).all { it.isUnlocked == 1 })
    }

    @Test
    fun aPinnedQuestionOpensInItsOwnScreenAndEndingEarlySavesTheLevel() {
        startLevel("Psalms", 2, "3")
        val question = level(2, "3", 1)[0]
        tapIcon(0)
        // The pin state is polled through the view model while the pin icon is tapped three times:
        // pinned, unpinned, then pinned again.
        rule.waitUntil(5_000) { viewModel.checkIsTheQuestionisPinned(2, question.quizQuestionId)?.isPinned == 1 }
        tapIcon(0)
        rule.waitUntil(5_000) { viewModel.checkIsTheQuestionisPinned(2, question.quizQuestionId)?.isPinned == 0 }
        tapIcon(0)
        tap("End Quiz")
        tap("Yes")                     // ends the quiz early: back to the levels, this one saved and the next open
        tap("Level 2")
        waitFor("Total Questions 3")
        rule.runOnUiThread { nav.navigate("pinnedQuestionDetails/Psalms/${question.quizQuestionId}") }
        waitFor("Answer")
        waitFor(question.verse)
        // The pin set before ending early is still stored.
        assertEquals(1, viewModel.checkIsTheQuestionisPinned(2, question.quizQuestionId)?.isPinned)
        // A level without questions opens without a question.
        rule.runOnUiThread { nav.navigate("LocalQuizTestScreen/Psalms/2/3/9/0") }
        waitFor("Level 9")
        // With no questions the counter still shows question 1 against a total of 0.
        waitFor("Question 1/0")
    }

    @Test
    fun theBlanksFollowTheRulesOfTheQuiz() {
        val verse = "In the beginning God created the heaven and the earth."
        // withoutCompletedToEndQuiz returns the blanked verse, the options joined by commas and
        // the answers joined by commas; at the easy level one word is blanked among four options.
        val (easy, easyOptions, easyAnswers) = withoutCompletedToEndQuiz(verse, "1")
        assertEquals("In the ________ God created the heaven and the earth.", easy)
        assertEquals("beginning", easyAnswers)
        assertEquals(4, easyOptions.split(",").size)
        assert("beginning" in easyOptions.split(","))
        val (hard, hardOptions, hardAnswers) = withoutCompletedToEndQuiz(verse, "3")
        assertEquals("In the ________ God ________ the ________ and the earth.", hard)
        assertEquals("beginning,created,heaven", hardAnswers)
        // With four long words in the verse, the options are exactly those words.
        assertEquals(setOf("beginning", "created", "heaven", "earth"), hardOptions.split(",").toSet())
        // Fewer than four long words: the first short words fill up the options.
        val (short, shortOptions, shortAnswers) = withoutCompletedToEndQuiz("The LORD is my shepherd; I shall not want.", "2")
        assertEquals("The LORD is my ________; I ________ not want.", short)
        assertEquals("shepherd,shall", shortAnswers)
        assertEquals(setOf("shepherd", "shall", "The", "LORD"), shortOptions.split(",").toSet())
    }
}
