package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.getScaledSp

@Composable
fun EndQuizPopup(
    onClickViewAnswer:()->Unit,
    onBackToLevel: () -> Unit,
    onClickHome: () -> Unit,
    totalQuestions : Int,
    correctCount: Int,
    wrongCount: Int,
    skippedCount: Int,
    dark :Boolean ,
    buttonColor:Color ,
    categoryName :String,
    levelScreen:String
) {

    Column(
        modifier = Modifier
            .width(340.dp)
            .wrapContentHeight()
            .background(Color.White),
       horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.padding(10.dp))
        Text(text= "$categoryName", fontSize = getNonScaledSp(20), fontWeight = FontWeight.Bold)

        Spacer(modifier = Modifier.padding(10.dp))
        Text(text= "level $levelScreen", fontSize = getNonScaledSp(17), fontWeight = FontWeight.Bold)

        Spacer(modifier = Modifier.padding(10.dp))
        Text(text= "Total Questions : $totalQuestions", fontSize = getNonScaledSp(17))


        Spacer(modifier = Modifier.padding(20.dp))

        EndStatusCard(title = "Correct Answer" ,value = "$correctCount",color = Color(0xFFCDFFEA), iconRes=R.drawable.quizcorrect)

        EndStatusCard(title = "Wrong Answer",value = "$wrongCount",color= Color(0xFFFFE1E1), iconRes= R.drawable.wronganswer)

        EndStatusCard(title = "Skipped Answer", value = "$skippedCount", color= Color(0xFFFCFFE1), iconRes= R.drawable.quizskip)
        Spacer(modifier = Modifier.padding(20.dp))

        // Lighter tint of the button colour for the "back to level" action
        val colorhhh = if (dark) {
            Color.Black.copy(0.4f).compositeOver(Color.White)
        } else {
            buttonColor.copy(alpha = 0.3f).compositeOver(Color.White)
        }
        Button(

            onClick = onBackToLevel,
            modifier = Modifier
                .height(45.dp)
                .width(290.dp)

            ,
            colors = ButtonDefaults.buttonColors(colorhhh)
        ) {
            Text(
                text = "Back to Level",

                maxLines = 2,
                fontSize = getScaledSp(15),
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.padding(10.dp))
        Button(onClick = onClickViewAnswer,
            modifier = Modifier
                .height(45.dp)
                .width(290.dp)
            ,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (dark){ Color.Black  }else{ buttonColor }
            ),

            ) {
            Text(text = "View Answers",
                maxLines = 2,
                fontSize = getScaledSp(15),
                fontWeight = FontWeight.Bold,)
        }
        Spacer(modifier = Modifier.padding(10.dp))
        Button(
            onClick = onClickHome,
            modifier = Modifier
                .height(45.dp)
                .width(290.dp)
            ,
            colors = ButtonDefaults.buttonColors(
                backgroundColor  = Color(0xFFE5EFFF)
            )
        ){
            Text(
                text = "Home",
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                fontSize = getScaledSp(15)
            )
        }
        Spacer(modifier = Modifier.padding(10.dp))
    }

}
