package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.adprocessing.ProcessFeedback;
import com.welvenor.android.adio.adprocessing.ProductFormSubmission;
import com.welvenor.android.adio.adprocessing.images.GalleryType;
import com.welvenor.android.adio.adprocessing.images.ImageUpload;
import com.welvenor.android.adio.adprocessing.categories.CategoryResource;
import com.welvenor.android.adio.browse.categories.Category;
import com.welvenor.android.adio.browse.categories.CategoryStyle;
import com.welvenor.android.adio.device.SyncResult;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.FormElementWidgetFactory;
import com.welvenor.android.adio.forms.adapters2.ChoiceValue;
import com.welvenor.android.adio.forms.adapters2.MoneyValue;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.model.FormMode;
import com.welvenor.android.adio.forms.widgets.FallbackWidget;
import com.welvenor.android.adio.login.LoginResponseType;
import com.welvenor.android.adio.login.LoginResult;
import com.welvenor.android.adio.savedads.SaveAdUseCase;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.RequestData;
import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.adio.utils.ImageFileFactory;
import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.model.ConversationMessage;
import com.welvenor.android.bolha.model.Message;
import com.welvenor.android.bolha.model.MessageRef;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Response;

/**
 * The app's own API clients, as the started App builds them, against the stand-in server: each
 * endpoint group once, through the calls and models the screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        await(sdk().getAuthSessionManager()::hasToken);
    }

    private static com.welvenor.android.adio.di.AppComponent sdk() {
        return AppComponent.getComponent();
    }

    /** Waits for a Single whose chain hops onto the main thread. */
    private static <T> T await(Single<T> single) throws InterruptedException {
        TestObserver<T> observer = single.test();
        for (int i = 0; i < 1000 && !observer.await(10, java.util.concurrent.TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        return observer.assertNoErrors().values().get(0);
    }

    @Test
    public void tokens() throws Exception {
        SessionManager session = sdk().getAuthSessionManager();
        assertTrue(session.ensureSession().blockingGet());
        assertTrue(session.getToken().isClientToken());

        LoginResult wrong = await(sdk().getSessionManager().login("demo", "wrong"));
        assertEquals(LoginResponseType.LOGIN_ERROR, wrong.getResponse());
        assertEquals("Wrong user name or password.", wrong.getMessage());

        logIn();
        assertEquals("demo", sdk().getSessionManager().getUser().getUserId());
        String access = session.getToken().getAccessToken();
        assertTrue(session.ensureSession().blockingGet());
        assertTrue(session.hasPrivateToken());
        assertNotEquals(access, session.getToken().getAccessToken());
    }

    @Test
    public void device() throws Exception {
        SessionManager session = sdk().getAuthSessionManager();
        assertTrue(sdk().getDeviceRegistrar().sync(session.getToken().getAccessToken()).blockingGet().isSuccess());
        assertFalse(sdk().getDeviceRegistrar().hasNewerVersion());

        SyncResult refused = sdk().getDeviceRegistrar().sync("expired").blockingGet();
        assertFalse(refused.isSuccess());
        assertEquals("The access token is missing, invalid or expired.", refused.getErrorMessage());
    }

    @Test
    public void categories() throws Exception {
        Map<String, Category> byId = new HashMap<>();
        for (Category category : sdk().getCategoryRepository().getCategories().blockingGet()) {
            byId.put(category.getId(), category);
        }
        assertEquals("Cars", byId.get("11").getTitle());
        assertEquals("1", byId.get("11").getParentId());
        assertTrue(byId.get("11").isLeaf());
        assertEquals(CategoryStyle.HALF_WIDTH, byId.get("1").getStyle());

        logIn();
        List<JsonResource<CategoryResource>> cars = sdk().getResourceApi().getCategoriesObs("1", "demo", false).toBlocking().single().getData();
        assertEquals("Cars", cars.get(0).getAttributes().getTitle());
        assertTrue(cars.get(0).getAttributes().isLeaf());
    }

    /** The widgets the ad form of a category gets, built as the form screen builds them. */
    private static Map<String, FormElementWidget> formWidgets(String categoryId) {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Map<String, FormElementWidget> widgets = new HashMap<>();
        for (FallbackElement<? extends com.welvenor.android.adio.forms.filter.FormElement> e : sdk().getResourceApi()
                .getFormElements(categoryId, FormMode.SUBMIT, "demo").blockingGet().getData().getAttributes().getElements()) {
            widgets.put(e.getId(), new FormElementWidgetFactory().createWidget(activity, e.getId(), e.getType(), e.getAttributes()));
        }
        return widgets;
    }

    @Test
    public void forms() throws Exception {
        logIn();
        Map<String, FormElementWidget> widgets = formWidgets("11");
        assertTrue(widgets.keySet().containsAll(java.util.Arrays.asList("title", "price", "year", "location")));
        for (FormElementWidget widget : widgets.values()) {
            assertFalse(widget instanceof FallbackWidget);
        }
        assertFalse(sdk().getResourceApi().getFormLayoutObs("11", "submit", "demo").toBlocking().single().getData()
            .getAttributes().getLayout().getPages().isEmpty());
    }

    @Test
    public void saveAd() throws Exception {
        logIn();
        com.welvenor.android.adio.savedads.SavedAdsDataSource saved = AppComponent.getBrowseComponent().savedAdsDataSource();
        saved.save(new SaveAdUseCase.Params("1002", "ask about tyres")).blockingAwait();
        assertTrue(saved.getSavedAds().blockingGet().getAdsById().containsKey("1002"));
        saved.remove("1002").blockingAwait();
        assertFalse(saved.getSavedAds().blockingGet().getAdsById().containsKey("1002"));
    }

    private static Response<DataDocument<JsonResource<ProcessFeedback>>> submit(Map<String, FormElementWidget> widgets) {
        JsonResource<ProductFormSubmission> form = new JsonResource<>(null, "ad-form", ProductFormSubmission.create(52L, null, widgets));
        return sdk().getResourceApi().submitAd(new RequestData<>(form)).toBlocking().single();
    }

    @Test
    public void submitThenFind() throws Exception {
        logIn();
        Map<String, FormElementWidget> widgets = formWidgets("52");
        assertEquals("Please enter a title.", sdk().getResourceResponseParser().parseAdProcessing(submit(widgets))
            .getErrors().get(0).getMeta().getFormElementValidationMessages().get("title"));

        widgets.get("title").setValue(new TextValue("Rowing machine, foldable"));
        widgets.get("description").setValue(new TextValue("Quiet magnetic brake."));
        widgets.get("price").setValue(new MoneyValue(180.0, "EUR"));
        widgets.get("location").setValue(new ChoiceValue("koper", true, null, "Koper"));
        Response<DataDocument<JsonResource<ProcessFeedback>>> response = submit(widgets);
        assertTrue(response.isSuccessful());
        String adId = response.body().getData().getId();

        Map<String, String> search = new HashMap<>();
        search.put("search", "rowing");
        assertEquals(adId, sdk().getJsonResourceApi().fetchAdResults("5", search).blockingGet().get().get(0).getId());
        Map<String, com.google.gson.JsonElement> values = sdk().getResourceApi().fetchAdValues(Integer.parseInt(adId))
            .toBlocking().single().getData().getAttributes().getFormElements();
        FormElementWidget price = formWidgets("52").get("price");
        price.setValue(price.getDeserializer().create(sdk().getGson(), values.get("price")));
        assertEquals(180.0, ((MoneyValue) price.getValue()).getAmount(), 0);
    }

    @Test
    public void upload() throws Exception {
        logIn();
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageUpload image = sdk().getResourceApi()
            .uploadImage(GalleryType.MAIN_GALLERY, ImageFileFactory.buildImagePart(file.getPath(), "file"))
            .execute().body().getData();
        BufferedImage served = ImageIO.read(new URL(image.getUrl(30, 30)));
        assertEquals(40, served.getWidth());
    }

    @Test
    public void messages() throws Exception {
        logIn();
        ApiService api = App.getInstance().getAppComponent().apiService();
        List<ConversationMessage> inbox = api.requestConversationList("INBOX").execute().body().getResponse().getData();
        ConversationMessage thread = inbox.get(0);
        String other = thread.getOtherParticipant("demo");
        MessageRef sent = api.createMessage("demo", other, thread.getSubject(), "Is it still available?",
            thread.getConversationId(), null, null).execute().body().getResponse().getData();
        assertEquals(thread.getConversationId(), sent.getConversationId());
        List<Message> messages = api.requestConversation(thread.getConversationId(), "INBOX").execute().body().getResponse().getData();
        assertEquals("Is it still available?", messages.get(0).getContent());
    }
}
