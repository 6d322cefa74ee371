/*
 * Six composable row-content lambdas each draw a black icon followed by a black "Edit" or "Delete"
 * label. They are held as fixed values, so every caller shares one lambda instance. Each lambda
 * runs with a RowScope receiver, so it can only be called where a Row-style content slot is
 * expected, and the icon and text appear side by side in call order. Three lambdas draw the
 * editpen drawable with "Edit", and three draw alarm_deleteicon with "Delete". The icon size comes
 * from utils.size18, the text size comes from getNonScaledSp(utils.size14), and no state is shared
 * between the lambdas.
 */
package com.velrovan.somaliholybible.view.PrayerRequest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.utils

/**
 * Because this is an object, the vals below are initialised once on first access and keep the same
 * identity afterwards, so a caller passing one of them hands over the same instance on every
 * recomposition.
 */
internal object ComposableSingletonsCommentKt {
  /**
   * The icon is drawn first and the label second, so swapping the two calls flips their order in
   * the row. The 5 dp start padding on the Text is the only gap between them. The FontFamily is
   * rebuilt from R.font.regular each time this lambda composes.
   */
  val commentEditItem : @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.editpen), "",
      modifier = Modifier.size(utils.size18.dp), tint = Color.Black)
    val regular = FontFamily(
      Font(R.font.regular)
    )

    Text(
      "Edit",
      modifier = Modifier.padding(start = 5.dp),
      color = Color.Black,
      fontSize =getNonScaledSp( utils.size14),
      fontFamily = regular,
    )
  }
  /**
   * This is the Delete label, laid out with the same sizes as commentEditItem.
   */
  val commentDeleteItem : @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.alarm_deleteicon), "",
      modifier = Modifier.size(utils.size18.dp), tint = Color.Black)
    val regular = FontFamily(
      Font(R.font.regular)
    )

    Text(
      "Delete",
      modifier = Modifier.padding(start = 5.dp),
      color = Color.Black,
      fontSize = getNonScaledSp( utils.size14),
      fontFamily = regular,
    )
  }
  /**
   * Its content matches commentEditItem, but changing one leaves the other unchanged.
   */
  val prayerEditItem : @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.editpen), "",
      modifier = Modifier.size(utils.size18.dp), tint = Color.Black)
    val regular = FontFamily(
      Font(R.font.regular)
    )

    Text(
      "Edit",
      modifier = Modifier.padding(start = 5.dp),
      color = Color.Black,
      fontSize = getNonScaledSp( utils.size14),
      fontFamily = regular,
    )
  }
  /**
   * Its content matches commentDeleteItem.
   */
  val prayerDeleteItem : @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.alarm_deleteicon), "",
      modifier = Modifier.size(utils.size18.dp), tint = Color.Black)
    val regular = FontFamily(
      Font(R.font.regular)
    )

    Text(
      "Delete",
      modifier = Modifier.padding(start = 5.dp),
      color = Color.Black,
      fontSize = getNonScaledSp( utils.size14),
      fontFamily = regular,
    )
  }
  /**
   * Its content matches commentEditItem.
   */
  val editItem : @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.editpen), "",
      modifier = Modifier.size(utils.size18.dp), tint = Color.Black)
    val regular = FontFamily(
      Font(R.font.regular)
    )

    Text(
      "Edit",
      modifier = Modifier.padding(start = 5.dp),
      color = Color.Black,
      fontSize = getNonScaledSp( utils.size14),
      fontFamily = regular,
    )
  }
  /**
   * Its content matches commentDeleteItem.
   */
  val deleteItem : @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.alarm_deleteicon), "",
      modifier = Modifier.size(utils.size18.dp), tint = Color.Black)
    val regular = FontFamily(
      Font(R.font.regular)
    )

    Text(
      "Delete",
      modifier = Modifier.padding(start = 5.dp),
      color = Color.Black,
      fontSize = getNonScaledSp( utils.size14),
      fontFamily = regular,
    )
  }
}
