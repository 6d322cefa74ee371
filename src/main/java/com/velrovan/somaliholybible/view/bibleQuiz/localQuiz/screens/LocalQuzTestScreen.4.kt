package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.subscription.SharedTextComponent

// Hint panel with a close icon, a title, a short note and a watch-ad button.
@Composable
fun ShowHintUI(
    onClick: () -> Unit = {},
    onClick2: () -> Unit = {}
) {
    // clip comes before background, so the white fill gets the rounded corners.
    Column (
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).then(Modifier.size(250.dp,200.dp)).background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(5.dp), contentAlignment = Alignment.TopStart) {
            // align(CenterEnd) overrides the Box's TopStart alignment, so the icon sits at the
            // right edge of the top row. Tapping it calls onClick, which does nothing by default.
            Icon(
                painter = painterResource(id = R.drawable.close),
                contentDescription = null,
                modifier = Modifier.clickable { onClick() }
                    .rotate(45f)
                    .align(Alignment.CenterEnd),
                tint = Color.LightGray
            )

        }
        // fillMaxHeight takes whatever the 200dp panel has left below the icon row, and
        // SpaceEvenly spreads the three items over that height.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            SharedTextComponent(
                text = "Show Hint",
                fontWeight = FontWeight.Bold,
                fontSize = getNonScaledSp(size = 20)
            )

            SharedTextComponent(
                text = "Watch this ad to reveal a secret tip",
                modifier = Modifier.width(180.dp),
                textAlign = TextAlign.Center,
                color = Color.Gray,
                fontSize = getNonScaledSp(size = 16)
            )

            // clickable comes before clip, so the touch area is the box's full rectangle rather
            // than the circle. clip comes before background, so the blue fill takes the circular
            // shape.
            Box(
                modifier = Modifier
                    .clickable { onClick2() }
                    .clip(CircleShape)
                    .background(color = Color(0xFF0047BA))
            ) {
                // The 10dp padding alone sets the button's size around the label.
                SharedTextComponent(
                    text = "Watch ADS",
                    modifier = Modifier.padding(10.dp),
                    textAlign = TextAlign.Center,
                    textStyle = TextStyle(
                        color = (Color.White),
                        fontSize = getNonScaledSp(size = 16),
                        fontWeight = FontWeight.Bold
                    ),
                )
            }
        }
    }
}
