/*
 * Builds the Compose pieces of the books screen: a top bar with a back arrow, a title and two
 * testament pill tabs; a book card that loads a cover image and overlays its title, chapter count,
 * progress badge and number; an inner-shadow drawing modifier; and a chapter-picker popup with its
 * title row. Input comes from parameters and from shared values in utils: the dark flag, the theme
 * colour, the current book number and the activity-scoped BibleViewModel. Taps leave only through
 * the lambda callbacks, so the caller owns all navigation and selection state. ChapterPopup takes
 * its title and chapter list from bookTitle and chapterNumbers, which are outside its parameter
 * list.
 */
package com.velrovan.somaliholybible.view.home

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.Entity.roomEntity.Book
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.commonUI.ScreenOreientation
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.AutoResizeText
import com.velrovan.somaliholybible.view.readingplans.gridItems
import com.velrovan.somaliholybible.view.subscription.SharedTextComponent
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.BibleSecondViewModel
import com.velrovan.somaliholybible.viewModel.BibleViewModel
import com.velrovan.somaliholybible.viewModel.mark_viewModel
import java.text.DecimalFormat

/**
 * selectedTab 0 highlights the old-testament tab and 1 the new one. Any other value leaves both
 * tabs drawn unselected.
 */
@Composable
fun BookListTopBar(
    oldTesttitle: String,
    newTesttitle: String,
    selectedTab: Int,
    themeColor: Color,
    onDismissClickArrow: () -> Unit,
    mainActivity: MainActivity,
    onClickNewTestament: () -> Unit,
    onClickOldTestament: () -> Unit
) {
    // Read once here and captured by TestamentTab for its label size. The title below calls
    // isTabDevice again and picks 20 on tablets and 25 otherwise, which runs the other way from
    // the tab labels (20 versus 14).
    val isTab = utils.isTabDevice(mainActivity)
    // The dark flag is read straight from the shared helper during composition, and every colour
    // choice in this bar branches on it.
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)

    @Composable
    fun TestamentTab(
        iconRes: Int,
        label: String,
        selected: Boolean,
        onClick: () -> Unit,
        isDarkMode: Boolean
    ) {

        // Selected and unselected swap fill and foreground. In light mode a selected tab is white
        // on themeColor with no visible border, and an unselected one has a themeColor icon and
        // border on white with black text. In dark mode a selected tab is black on white, and an
        // unselected one is white on black with a white border.
        val iconTint = if (selected) {
            if (isDarkMode) Color.Black else Color.White
        } else {
            if (isDarkMode) Color.White else themeColor
        }

        val backgroundColor = if (selected) {
            if (isDarkMode) Color.White else themeColor
        } else {
            if (isDarkMode) Color.Black else Color.White
        }

        val borderColor = if (selected) {
            Color.Transparent
        } else {
            if (isDarkMode) Color.White else themeColor
        }

        val textColor = if (selected) {
            if (isDarkMode) Color.Black else Color.White
        } else {
            if (isDarkMode) Color.White else Color.Black
        }

        val tabFontSize = if (isTab) 20.getNonScaledSp() else 14.getNonScaledSp()

        // clickable comes before clip, so taps and the ripple use the row's unclipped rectangle.
        // The background and then the border are drawn inside the circle shape, with the border on
        // top.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .clip(CircleShape)
                .background(backgroundColor)
                .border(1.dp, borderColor, CircleShape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .size(26.dp),
                tint = iconTint
            )

            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                style = TextStyle(
                    color = textColor,
                    fontSize = tabFontSize
                )
            )
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Top Bar: Back Arrow & Title
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            contentAlignment = Alignment.TopStart
        ) {
            IconButton(
                onClick = { onDismissClickArrow.invoke() },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier.size(45.dp),
                    tint = if (isDark) Color.White else Color.Black
                )
            }

            Text(
                text = "Books",
                modifier = Modifier.align(Alignment.Center),
                color = if (isDark) Color.White else Color.Black,
                fontSize = if (utils.isTabDevice(mainActivity)) 20.getNonScaledSp() else 25.getNonScaledSp(),
                fontWeight = FontWeight.ExtraBold
            )
        }

        // Padding on an empty Spacer sets its size, so 5dp on every side gives a 10dp gap.
        Spacer(modifier = Modifier.padding(5.dp))

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // fillMaxWidth with centred arrangement keeps the pair of tabs centred, whatever their
            // label widths.
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                TestamentTab(
                    iconRes = R.drawable.n_oldtestament,
                    label = oldTesttitle,
                    selected = selectedTab == 0,
                    onClick = onClickOldTestament,
                    isDarkMode = isDark
                )

                // A 10dp padding on every side makes a 20dp gap between the two tabs.
                Spacer(modifier = Modifier.padding(10.dp))

                TestamentTab(
                    iconRes = R.drawable.n_newtestament,
                    label = newTesttitle,
                    selected = selectedTab == 1,
                    onClick = onClickNewTestament,
                    isDarkMode = isDark
                )
            }
        }

        Spacer(modifier = Modifier.padding(5.dp))
    }
}


/**
 * onClick receives the book's chapter_count, its zero-based book_num and its title. progress is a
 * percentage: 0 hides the badge, 100 shows a green check, and any other value is shown as text
 * such as "45%".
 */
@Composable
fun BookCard(onClick: (chaptercount: Int, bookPosition: Int,name:String) -> Unit, item: Book, progress: Int,viewModel:BibleSecondViewModel?) {

    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val isTablet = utils.isTabDevice(context)

    val isLandscape = ScreenOreientation(context)

    // Landscape wins over device type, so a landscape phone also gets 5 columns. Tablets in
    // portrait get 3 and phones in portrait get 2.
    val columns = when {
        isLandscape -> 5
        isTablet -> 3
        else -> 2
    }

    // Integer division of the screen width. For example, a phone 411dp wide with 2 columns gives
    // 205dp, and the height below becomes 205/1.4, about 146dp; a tablet 800dp wide with 3 columns
    // gives 266dp and 266/1.5, about 177dp.
    val cellWidth = (configuration.screenWidthDp / columns).dp

    val themeColor1 = utils.sharedHelper.getString(context, utils.theme)
    // A null stored theme falls back to white. A stored string that is not a valid colour makes
    // parseColor throw.
    val themeColor = Color(android.graphics.Color.parseColor(themeColor1 ?: "#FFFFFF"))
    val mainActivity = utils.activity
    // The !! throws if utils.activity is null. Scoping the provider to the activity returns the
    // same BibleViewModel that other screens use, which is where totalBookCount comes from.
    val bibleViewModel = ViewModelProvider(mainActivity!!).get(BibleViewModel::class.java)
    val totalBookCount = bibleViewModel.totalBookCount


    // padding comes before the size modifiers, so each card takes up cellWidth plus 6dp on every
    // side. The border and clip apply to the inner box.
    Box(
        modifier = Modifier
            .clickable {  onClick(item.chapter_count,item.book_num,item.title) }
            .padding(6.dp)
            .then(
                if (utils.booknum.value == item.book_num) {
                    Modifier.border(
                        width = 4.dp,
                        color = themeColor,
                        shape = RoundedCornerShape(6.dp)
                    )
                } else {
                    Modifier
                }
            )
            .clip(RoundedCornerShape(6.dp))
            .height((cellWidth.value / if (isTablet) 1.5 else 1.4).dp)
            .width(cellWidth),
        contentAlignment = Alignment.TopStart
    ) {


        // The URL adds "66/" only when the total is exactly 66, then the one-based number padded
        // to two digits. For example, book_num 0 with 66 books becomes base + "66/01.png".
        SubcomposeAsyncImage(
            model = Development().bookViewUrl + (if(totalBookCount==66) "66/" else "") +
                    DecimalFormat("00").format(item.book_num + 1)+".png",
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        ) {
            // A spinner shows while loading. Every other state, including an error, falls through
            // to the image content.
            if (painter.state is AsyncImagePainter.State.Loading) {
                CircularProgressIndicator()
            } else {
                SubcomposeAsyncImageContent()
            }
        }

        // A 40% black scrim over the cover keeps the white text readable. The child weights of 1.5
        // and 1 split the height 60/40 between the title block and the badge row.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {

            Column(
                modifier = Modifier
                    .weight(1.5f)
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {

                SharedTextComponent(
                    text = item.title,
                    style = TextStyle(

                        color = Color.White,
                        fontSize = if (isTablet) 17.getNonScaledSp() else 14.getNonScaledSp(),
                        fontWeight = FontWeight.Medium


                    )
                )


                SharedTextComponent(
                    text = "Chapters " + item.chapter_count,
                    style = TextStyle(

                        color = Color.White,
                        fontSize = 13.getNonScaledSp(),
                        fontWeight = FontWeight.Light

                    )

                )

            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {


                // With progress 0 no badge is drawn at all, so only the book number shows in this
                // row.
                if (progress != 0) {
                    Box(
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .size(if (isTablet) 35.dp else 28.dp)
                            .background(
                                if (progress == 100) Color(0xFF27FF56) else Color.White
                            )
                            .align(Alignment.BottomStart),
                        contentAlignment = Alignment.Center
                    ) {
                        // Exactly 100 shows the check on a bright green circle. Any other non-zero
                        // value is shown as text on a white circle.
                        when {
                            progress == 100 -> {
                                Icon(
                                    painter = painterResource(id = R.drawable.check),
                                    contentDescription = null,
                                    modifier = Modifier.size(if (isTablet) 25.dp else 20.dp)
                                )
                            }

                            else -> {
                                SharedTextComponent(
                                    text = "$progress%",
                                    modifier = Modifier,
                                    fontSize = (if (isTablet) 15 else 10).getNonScaledSp()

                                )
                            }
                        }
                    }
                }

                // Shows the same one-based, two-digit number as the image file name, so book_num 4
                // shows "05", aligned to the end of the row.
                SharedTextComponent(
                    text = String.format("%02d", item.book_num + 1),
                    style = TextStyle(

                        color = Color.White,
                        fontSize = 17.getNonScaledSp(),
                        fontWeight = FontWeight.Medium
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                )

            }

        }

    }

}


/**
 * Draws the content first and then a shadow band inside the given shape. A layer is filled with
 * color in the shape, and then the same shape, moved by offsetX/offsetY and blurred, is erased
 * from it. With the default offsets of 2dp and 2dp the colour stays along the top and left edges.
 */
fun Modifier.innerShadow(
    shape: Shape,
    color: Color = Color.Black,
    blur: Dp = 4.dp,
    offsetY: Dp = 2.dp,
    offsetX: Dp = 2.dp,
    spread: Dp = 0.dp,

    ) = this.then(
    Modifier.drawWithContent {
        drawContent()

        drawIntoCanvas { canvas ->
            val rect = size.toRect()

            // Spread grows the width and height while the outline still starts at the origin, so
            // the extra reaches right and down. For example, 100x40px with a 4px spread becomes
            // 104x44px.
            val shadowSize =
                Size(width = size.width + spread.toPx(), height = size.height + spread.toPx())

            val shadowOutline = shape.createOutline(shadowSize, layoutDirection, this)

            val cutOutPaint = Paint().apply {
                this.color = color
            }
            // The layer is bounded to the component's rect, so the erase below only removes the
            // shadow fill and never the content drawn earlier. The restore call composites the
            // result over that content.
            canvas.saveLayer(rect, cutOutPaint)

            // Draw the shape to be cut out, which will create an inverted cut-out of the shape with a shadow
            canvas.drawOutline(outline = shadowOutline, paint = cutOutPaint)

            // Apply blur and setting the BlendMode.DST_OUT to cut out the shadow from inside
            val blurPaint = cutOutPaint.asFrameworkPaint().apply {
                // asFrameworkPaint returns the platform paint behind cutOutPaint. This xfermode
                // and the blur below therefore change cutOutPaint itself, which the second
                // drawOutline uses.
                xfermode =
                    PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                // A zero blur radius skips the mask filter, so the shadow edge stays hard.
                if (blur.toPx() > 0) {
                    maskFilter =
                        BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
                }
            }
            // Under DST_OUT only the source alpha counts, so opaque black erases the layer fully
            // wherever the moved shape lands.
            cutOutPaint.color = Color.Black

            // Move back to where the drop shadow is created
            canvas.translate(offsetX.toPx(), offsetY.toPx())

            // Cut out the shape to leave the shadow, if any
            canvas.drawOutline(outline = shadowOutline, paint = cutOutPaint)

            canvas.restore()
        }
    }
)

/**
 * In dark mode color2 is replaced by black for both the title bar and the chapter digits. The
 * popup has a fixed size of 400x480dp on tablets and 300x400dp on phones.
 */
@Composable
fun ChapterPopup(
    onClickCloseIcon: () -> Unit,
    mainActivity: MainActivity,
    color2: Color,
    marker: mark_viewModel,
    onClick: (Int) -> Unit,
    isDark: Boolean
) {

    var color: Color = color2
    if (isDark) {
        color = Color.Black
    }

    // A 36% black fill for each chapter circle, drawn over the white list background.
    val bg = Color.Black.copy(alpha = 0.36f)

    val isTablet = utils.isTabDevice(mainActivity)

    Box(
        modifier = Modifier
            .height((if (isTablet) 480 else 400).dp)
            .width((if (isTablet) 400 else 300).dp)
            .background(Color.Transparent)
            .shadow(0.dp),
        contentAlignment = Alignment.Center
    ) {


        Column(
            modifier = Modifier
                .background(Color.Transparent)
                .shadow(0.dp)
                .wrapContentHeight()
                .width((if (isTablet) 400 else 300).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {



            // The title comes from bookTitle and not from a parameter, so it shows whatever that
            // value holds when this recomposes.
            ChapterPopTitle(
                title = bookTitle,
                color = color,
                onClickCloseIcon = onClickCloseIcon
            )


            // A fixed 600dp, white list. Its rows are built by gridItems below.
            LazyColumn(
                modifier = Modifier
                    .height(600.dp)
                    .background(Color.White),
                contentPadding = PaddingValues(5.dp)
            ) {


                // gridItems lays chapterNumbers out in rows of columnCount items. Tapping a circle
                // passes that chapter number to onClick.
                gridItems(
                    items = chapterNumbers,
                    columnCount = 5,
                    itemContent = { chapter ->
                        Box(
                            modifier = Modifier
                                .padding(5.dp)
                                .clip(CircleShape)
                                .background(bg)
                                .clickable { onClick(chapter) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = chapter.toString(),
                                color = color
                            )
                        }
                    }
                )
            }
        }

    }


}

/**
 * The gradient runs from color at half alpha over black to full color. For white that is roughly
 * mid grey (128,128,128) on the left to white on the right.
 */
@Composable
private fun ChapterPopTitle(
    title: String,
    color: Color,
    onClickCloseIcon: () -> Unit
) {

    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {


        Box(
            modifier = Modifier
                .shadow(10.dp)
                .height(45.dp)
                .weight(1f)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            color.copy(alpha = 0.5f).compositeOver(Color.Black),
                            color
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {


            // Book name

                AutoResizeText(
                    text = title,
                    fontSizeRange = FontSizeRange(
                        min = 15.getNonScaledSp(),
                        max = 20.getNonScaledSp()
                    ),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxSize()
                        .align(
                            Alignment.CenterStart
                        )
                )

        }

            // close icon
            Box(
                modifier = Modifier.height(100.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // AddCircleOutline turned 45 degrees draws as an X. It is 50dp with 5dp inner
                // padding, and noRippleClickable calls onClickCloseIcon. Its 100dp Box makes the
                // row 100dp tall, so the 45dp title bar is centred vertically within it.
                Icon(
                    imageVector = Icons.Default.AddCircleOutline,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .noRippleClickable { onClickCloseIcon() }
                        .rotate(45f)
                        .size(50.dp)
                        .padding(5.dp),
                    tint = color
                )
            }



    }

}
