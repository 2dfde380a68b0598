/*
 * Builds hard-coded ad content that GetAdDetailsUseCase returns: a fixed gallery mixing images and
 * YouTube videos, and a fixed list of display elements of three kinds. Each list getter builds a
 * new list on every read, so a caller can change its copy without affecting later reads. The use
 * case compares the requested id with noMediaAdId to decide whether the ad gets a gallery at all.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.browse.displayelements.DisplayElement
import com.welvenor.android.adio.browse.displayelements.DisplayElementDummyOne
import com.welvenor.android.adio.browse.displayelements.DisplayElementDummyTwo
import com.welvenor.android.adio.browse.displayelements.DisplayElementKeyValue
import com.welvenor.android.adio.service.mock.MockDataProvider

internal object AdDetailsMockData {

    /**
     * Readable from outside so the use case can match against it, but only this object can
     * reassign it.
     */
    var noMediaAdId = "noMediaAdId"
        private set
    private var mediaAdId = "mediaAdId"
    /**
     * Both init data values are built once, when the object is first initialized, so reassigning
     * the ids later does not change them.
     */
    private val noMediaInitData = AdDetailsInitData(noMediaAdId)
    private val mediaInitData = AdDetailsInitData(mediaAdId)

    /**
     * Takes image URLs by index 0 to 5, so MockDataProvider.httpsImageUrls() must return at least
     * six entries or the read throws IndexOutOfBoundsException. The nine items are, in order:
     * three images, a video, an image, two videos and two images. A gallery click position indexes
     * this same order, so position 3 is the first video and position 4 is the fourth image.
     */
    val galleryItems: List<GalleryItem>
        get() {
            val gallery = mutableListOf<GalleryItem>()
            val imageUrls = MockDataProvider.httpsImageUrls()
            gallery.add(ImageItem(imageUrls[0]))
            gallery.add(ImageItem(imageUrls[1]))
            gallery.add(ImageItem(imageUrls[2]))

            gallery.add(YouTubeItem("ZWuPwcwl214"))
            gallery.add(ImageItem(imageUrls[3]))
            gallery.add(YouTubeItem("D8LTCr3BQW8"))
            gallery.add(YouTubeItem("nVhNCTH8pDs"))
            gallery.add(ImageItem(imageUrls[4]))
            gallery.add(ImageItem(imageUrls[5]))
            return gallery
        }

    /**
     * List order is display order. The 22 entries are 11 key-value pairs, 5 DummyOne and 6
     * DummyTwo elements, interleaved, which covers every branch of
     * AdDetailsPresentableMapper.mapDisplayElements.
     */
    val displayElements: List<DisplayElement>
        get() {
            val displayElements = mutableListOf<DisplayElement>()
            displayElements.add(DisplayElementKeyValue("Car manufacturer:", "Fiat"))
            displayElements.add(DisplayElementKeyValue("Car model:", "Punto"))
            displayElements.add(DisplayElementKeyValue("Registered until:", "8/2017"))
            displayElements.add(DisplayElementKeyValue("Fuel:", "Gasoline"))
            displayElements.add(DisplayElementKeyValue("Payment methods:", "Cash"))
            // These three entries pair long and short text in each combination of key and value
            // columns: long with short, long with long, then short with long.
            displayElements.add(
                DisplayElementKeyValue(
                    "Something radnom. Bunch of lines. Bla bla lines and text. We need to fill out this left column. And fill it now!",
                    "Something short right."
                )
            )
            displayElements.add(
                DisplayElementKeyValue(
                    "Something radnom. Bunch of lines. Bla bla lines and text. We need to fill out this left column. And fill it now!",
                    "Something radnom. Bunch of lines. Bla bla lines and text. We need to fill out this right column. And fill it now!"
                )
            )
            displayElements.add(
                DisplayElementKeyValue(
                    "Something short left.",
                    "Something radnom. Bunch of lines. Bla bla lines and text. We need to fill out this right column. And fill it now!"
                )
            )
            // The mapper turns DummyOne entries into image elements and DummyTwo entries into
            // thumbnail elements. Each entry has its own URL.
            displayElements.add(
                DisplayElementDummyOne(
                    "Dummy00",
                    "https://picsum.photos/200/300"
                )
            )
            displayElements.add(
                DisplayElementDummyOne(
                    "Dummy01",
                    "https://picsum.photos/200/301"
                )
            )
            displayElements.add(
                DisplayElementDummyTwo(
                    "Dummy02",
                    "https://picsum.photos/200/302"
                )
            )
            displayElements.add(
                DisplayElementDummyTwo(
                    "Dummy03",
                    "https://picsum.photos/200/303"
                )
            )
            displayElements.add(
                DisplayElementDummyTwo(
                    "Dummy04",
                    "https://picsum.photos/200/304"
                )
            )
            displayElements.add(DisplayElementKeyValue("Engine power:", "44 kW"))
            displayElements.add(DisplayElementKeyValue("Shifter:", "Mechanical shifter"))
            displayElements.add(
                DisplayElementDummyTwo(
                    "Dummy05",
                    "https://picsum.photos/200/305"
                )
            )
            displayElements.add(
                DisplayElementDummyOne(
                    "Dummy06",
                    "https://picsum.photos/200/306"
                )
            )
            displayElements.add(
                DisplayElementDummyOne(
                    "Dummy07",
                    "https://picsum.photos/200/307"
                )
            )
            displayElements.add(
                DisplayElementDummyTwo(
                    "Dummy08",
                    "https://picsum.photos/200/308"
                )
            )
            displayElements.add(DisplayElementKeyValue("Vehicle location:", "Ličko-senjska"))
            displayElements.add(
                DisplayElementDummyTwo(
                    "Dummy09",
                    "https://picsum.photos/200/309"
                )
            )
            displayElements.add(
                DisplayElementDummyOne(
                    "Dummy10",
                    "https://picsum.photos/200/310"
                )
            )
            return displayElements
        }
}
