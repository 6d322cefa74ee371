package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.subscription.SharedTextComponent

/*
 * A card with a primary text, a count and an icon laid out in a row.
 */
@Composable
fun EndStatusCard(
    primaryText:String,
    count:String,
    color: Color,
    textSize: Int = 20,
    image: Int = R.drawable.check,
    ) {
    // Padding comes before clip and background, so the 10dp margin stays outside the coloured
    // area; clip comes before background so the fill takes the rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(color),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) lets the text take all leftover width, which pushes the count and icon to the
        // right edge.
        SharedTextComponent(
            text = primaryText,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 14.dp).weight(1f),
            style = TextStyle(
                fontSize = getNonScaledSp(textSize),
                fontWeight = FontWeight.Medium,
            )
        )
        Text(text =count, style = TextStyle(
            fontSize = getNonScaledSp(textSize),
            fontWeight = FontWeight.Medium,
        ))
        // Padding of 4dp on every side gives this spacer an 8dp gap.
        Spacer(Modifier.padding(4.dp))
        // A null description leaves the icon out of accessibility announcements.
        Image(painter = painterResource(id = image), contentDescription = null, modifier = Modifier.size(19.dp))
        Spacer(Modifier.padding(4.dp))
    }
}
