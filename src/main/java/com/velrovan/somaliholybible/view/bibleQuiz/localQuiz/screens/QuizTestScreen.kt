/*
 * Runs one local quiz. It takes the questions stored in the activity-scoped view model, keeps only
 * those matching the category id, difficulty and level, and shows them one at a time. Answers go
 * through nextQuestionChanger, which either moves currentQuestion forward or opens the result
 * popup. Both timer expiry and a confirmed End Quiz go through endQuizUI, which starts
 * saveEndedQuiz on the view model scope and then runs a follow-up action. Per-question state
 * (blank storage, hint count, pin flag, fill action) is remembered with currentQuestion as its
 * key, so it resets whenever the index changes.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.loadinDialogAdsaved
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.TestEndAlert
import com.velrovan.somaliholybible.view.home.GifImage
import com.velrovan.somaliholybible.view.subscription.SharedTextComponent
import com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel.quizquestionviewmodel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The quiz test screen: loads the category questions, keeps the quiz state and lays out the
// scaffold, the hint dialog, the end-quiz popup and the end-test alert.
@Composable
fun quizTestScreen(navController: NavHostController, mainActivity: MainActivity, difficultLevel: String, catname: String, catid: String, quizLevel: String, timer: String) {
    val isTab= utils.isTabDevice(mainActivity)
    // Using the activity as the owner returns the same view model instance for the activity's
    // lifetime, so allQuestion and the saved answers are shared with the other quiz screens.
    val quizquestionviewmodel = ViewModelProvider(mainActivity)[quizquestionviewmodel::class.java]
    // Not remembered, so the filter runs again on every recomposition. Example: catid "3" and
    // quizLevel "2" keep only questions whose categoryId is 3, whose level is 2 and whose
    // quiz_level equals difficultLevel. An empty result hides the question UI, and the header then
    // reads "Question 1/0".
    val list = quizquestionviewmodel.allQuestion.filter {
        it.categoryId.toString() == catid && it.quiz_level == difficultLevel && it.level.toString() == quizLevel
    }

    // The state object and its delegate are kept separately so the raw state can be handed to
    // QuizTestScreenContent and the hint ad, while this function reads it as a plain var.
    val showHintState = remember { mutableStateOf(false) }
    var showHint by showHintState
    // The index is passed as a state into the bottom bar so that content can change the question
    // too.
    val currentQuestionState = remember { mutableStateOf(0) }
    var currentQuestion by currentQuestionState
    var showTestEndAlert by remember { mutableStateOf(false) }
    var openQuizResult by remember { mutableStateOf(false) }

    val mIsDarkTheme = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val themeHex = utils.sharedHelper.getString(mainActivity, utils.theme)
    // parseColor throws IllegalArgumentException if the stored theme string is not a colour it can
    // parse.
    val themeColor = Color(android.graphics.Color.parseColor(themeHex))

    // A new Triple of empty strings is created for every question. It is shared by
    // QuestionAndOptionUI and nextQuestionChanger.
    val storageDashedQuestion = remember(currentQuestion) {
        mutableStateOf(Triple("", "", ""))
    }
    // Also keyed on currentQuestion, so each question starts with an empty fill-next-blank action.
    val fillNextBlankState = remember(currentQuestion) { mutableStateOf({}) }

    // Starts at 0 for each question, so hints are counted per question, not per quiz.
    val hintCount = remember(currentQuestion) {
        mutableStateOf(0)
    }
    // catid.toInt() throws on a non-numeric id. When there is no question at this index, -1 is
    // used as the question id.
    val pinnedQuestion = remember(currentQuestion) {
        mutableStateOf(quizquestionviewmodel.checkIsTheQuestionisPinned(catid.toInt(), list.getOrNull(currentQuestion)?.quizQuestionId ?: -1))
    }
    // The key includes storageDashedQuestion, which is a new state object per question, so the
    // changer is rebuilt each time the question changes.
    val changeNextQuestion = remember(
        quizquestionviewmodel,
        catid,
        difficultLevel,
        quizLevel,
        list,
        storageDashedQuestion
    ) {
        // The two setters let the helper advance the index or show the result popup without owning
        // this screen's state.
        nextQuestionChanger(
            quizquestionviewmodel,
            catid,
            difficultLevel,
            quizLevel,
            list,
            storageDashedQuestion,
            { currentQuestion = it },
            { openQuizResult = it }
        )
    }
    // endQuizUI takes a follow-up action. The timer passes one that opens the result popup, and
    // the end alert passes its through confirmTestEnd.
    val endQuizUI = remember(
        quizquestionviewmodel,
        catid,
        difficultLevel,
        quizLevel,
        list
    ) {
        { afterEnd: () -> Unit ->
            try {
                // The save runs off the main thread on Dispatchers.Default. It reads
                // currentQuestion from its state when the coroutine runs, not when the lambda was
                // created.
                quizquestionviewmodel.viewModelScope.launch(Dispatchers.Default) {
                    saveEndedQuiz(quizquestionviewmodel, catid, difficultLevel, quizLevel, list,currentQuestion)
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }

            // afterEnd runs right after the launch and does not wait for the save to
            // finish.
            showTestEndAlert = false
            // The confirmation flag is cleared before afterEnd, so the end alert is gone by the
            // time the result popup or navigation takes over.
            afterEnd()
        }
    }


    // Dark theme uses a grey background, light theme uses white. The column below repeats the same
    // choice.
    val backgroundColor =
        if (mIsDarkTheme) Color(0xFF454545) else Color(0xFFFFFFFF)

    Scaffold(
        topBar = {
            quizTopBar(mainActivity,navController,catname){
                showTestEndAlert = true
            }
        },
        bottomBar = {
            QuizTestScreenContent(
                mainActivity,
                mIsDarkTheme,
                themeColor,
                list,
                pinnedQuestion,
                quizquestionviewmodel,
                catid,
                difficultLevel,
                changeNextQuestion,
                currentQuestionState,
                hintCount,
                showHintState
            )()
        },
        backgroundColor = backgroundColor
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(if (mIsDarkTheme) Color(0xFF454545) else Color(0xFFFFFFFF)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {


            // The header row: level and progress on the left, the timer and the End Quiz button on
            // the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp), horizontalArrangement = Arrangement.Start, // Align items to start
                verticalAlignment = Alignment.CenterVertically // Center vertically
            ) {
                // Left: level and question count
                Column(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .weight(1f), horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center // Center vertically
                ) {
                    // Level display
                    Text(
                        text = "Level ${quizLevel}",
                        modifier = Modifier.padding(start = 3.dp),
                        color = if (mIsDarkTheme) Color.White else Color.Black,
                        fontSize = getNonScaledSp(17)
                    )


                    Spacer(modifier = Modifier.padding(5.dp))
                    // Shows the index as 1-based. Example: currentQuestion 4 in a 10-question list
                    // reads "Question 5/10".
                    Text(
                        text = "Question ${currentQuestion + 1}/${list.size}",
                        color = if (mIsDarkTheme) Color.White else Color.Black,
                        fontSize = getNonScaledSp(20),
                        fontWeight = FontWeight.Bold
                    )
                }
                Row(
                    modifier = Modifier.padding(end = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically // Center vertically
                ) {
                    // Timer
                    TimerView( timer,remember(
                        endQuizUI
                    ) {
                        {
                            // When time runs out, the quiz ends without confirmation: the save is
                            // launched and the result popup opens at once.
                            endQuizUI {
                                openQuizResult = true
                            }
                        }
                    })
                    Box(
                        modifier = Modifier
                            .clip(CircleShape) // Clip the Box into a circle shape
                            .background(Color(0xFFFFBDBD)) // Set background color
                            .size(
                                width = 95.dp, height = 40.dp
                            ) // Set a fixed size for the Box
                            .clickable {
                                // Tapping the button only asks for confirmation. The quiz actually
                                // ends in onConfirm below.
                                showTestEndAlert = true
                            }, contentAlignment = Alignment.Center // Center content inside the Box
                    ) {
                        SharedTextComponent("End Quiz", Modifier, fontSize = getNonScaledSp(15), fontWeight = FontWeight.Bold)
                    }
                }


            }
            // This guard keeps list[currentQuestion] from being read on an empty list. The index
            // is expected to stay below list.size.
            if (list.isNotEmpty()) {
                QuestionAndOptionUI(
                    list[currentQuestion].verse,
                    currentQuestion,
                    difficultLevel,
                    changeNextQuestion,
                    storageDashedQuestion,
                    fillNextBlankState,
                    false, quizquestionviewmodel.viewModelScope, !isTab)
            }
            Spacer(modifier = Modifier.padding(10.dp))
        }


    }

    if (showHint) {
        // This scope is created inside the if, so it is cancelled when the hint dialog leaves
        // composition, along with any hint ad still running in it.
        val hintScope = rememberCoroutineScope()
        AlertDialog(onDismissRequest = {},
            confirmButton = {
                val onHideHint = remember {
                    { showHint = false }
                }
                val onHintRequested: () -> Unit = remember(
                    hintScope,
                    mainActivity,
                    hintCount,
                    fillNextBlankState
                ) {
                    {
                        // The ad helper receives the hint flag, the fill-next-blank action and the
                        // hint count states, so it works on the current question's values.
                        hintScope.launch {
                            QuizTestScreenHintAd(mainActivity,showHintState,hintScope,fillNextBlankState,hintCount).show()
                        }
                    }
                }
                ShowHintUI(
                    onHideHint,
                    onHintRequested
                )
            },
            shape = RoundedCornerShape(8.dp), // Set the corner radius here
            properties = DialogProperties(
                dismissOnBackPress = true
            )
        )
    }

    // Shown on every composition, outside the dialogs, with the loading value passed in.
    GifImage(loadinDialogAdsaved)

    if (openQuizResult) {

        // onDismissRequest does nothing, so tapping outside cannot close the result. Only its
        // three buttons or the back handler close it.
        AlertDialog(onDismissRequest = {}, confirmButton = {

            val (correctCount, skippedCount, wrongCount) = listOf(
                quizquestionviewmodel.getCorrectQuestionCount(catid.toInt(),difficultLevel,quizLevel.toInt()),
                quizquestionviewmodel.getSkippedQuestionCount(catid.toInt(),difficultLevel,quizLevel.toInt()),
                quizquestionviewmodel.getisWrongQuestionCount(catid.toInt(),difficultLevel,quizLevel.toInt())
            )
            val onViewAnswers = remember(catname,catid,difficultLevel,quizLevel,navController) {
                {
                    openQuizResult = false
                    // The route is built from slash-separated segments. The popUpTo removes the
                    // finished quiz screen inclusively, so pressing back from the answers does not
                    // return to it.
                    navController.navigate(route = Screen.recentViewDetails.route + "/" + catname + "/" + catid + "/" + difficultLevel + "/" + quizLevel) {
                        popUpTo(Screen.LocalQuizTestScreen.route + "/{catname}/{catid}/{difficult}/{level}/{timer}") {
                            inclusive = true
                        }
                    }
                }
            }
            val onBackToLevel = remember(navController) {
                {
                    openQuizResult = false
                    // Closes the popup first, then leaves through the shared navigateBack helper.
                    navigateBack(
                        navController
                    )
                }
            }
            val onHome = remember(navController) {
                {
                    openQuizResult = false
                    // launchSingleTop with a non-inclusive popUpTo clears everything above the
                    // home screen and reuses the existing home entry instead of adding another.
                    navController.navigate(Screen.homescreen.route) {
                        launchSingleTop = true
                        popUpTo(Screen.homescreen.route) {
                            inclusive = false
                        }
                    }
                }
            }

            EndQuizPopup(
                onViewAnswers,
                onBackToLevel,
                onHome,
                list.size,
                correctCount,
                wrongCount,
                skippedCount,
                mIsDarkTheme,
                themeColor,
                catname,
                quizLevel
            )
        }, shape = RoundedCornerShape(8.dp))

    }
    if (showTestEndAlert) {
        val onDismiss = remember {
            {
                showTestEndAlert = false
            }
        }
        // The action is rebuilt only when endQuizUI or the nav controller changes.
        val onConfirm = remember(endQuizUI,navController) {
            {
                confirmTestEnd(endQuizUI,navController)
            }
        }
        TestEndAlert(
            mIsDarkTheme, themeHex,onDismiss,onConfirm
        )
    }

    // Back is handled in priority order: first close the hint dialog, then close the result popup,
    // and only otherwise ask whether to end the test.
    BackHandler {
        if (showHint) {
            showHint = false
        } else if (openQuizResult) {
            openQuizResult = false
        }
        else {
            showTestEndAlert = true
        }
    }
}
