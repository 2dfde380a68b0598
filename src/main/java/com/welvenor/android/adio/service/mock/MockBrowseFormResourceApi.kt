/*
 * Serves canned form structures and layouts in place of the network form API. Each call picks a
 * fixture from MockDataProvider by form mode and wraps it in a JSONAPIDocument. It then replays
 * the fixture through a MockRetrofit BehaviorDelegate, so the returned Single passes through the
 * network behavior configured on that MockRetrofit. Both methods ignore categoryId and userId when
 * choosing data and only forward them to the delegate call.
 */
package com.welvenor.android.adio.service.mock

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.welvenor.android.adio.browse.BrowseFormResourceApi
import com.welvenor.android.adio.forms.model.FormMode
import com.welvenor.android.adio.forms.builder.FormStructure
import com.welvenor.android.adio.forms.structure.layout.FormLayout
import io.reactivex.Single
import retrofit2.http.Path
import retrofit2.mock.BehaviorDelegate
import retrofit2.mock.MockRetrofit

class MockBrowseFormResourceApi(
    mockRetrofit: MockRetrofit,
    private val mockFactory: MockDataProvider
) : BrowseFormResourceApi {
    /**
     * The delegate is built once, and every call asks it for a fresh proxy that returns a given
     * body.
     */
    private val delegate: BehaviorDelegate<BrowseFormResourceApi> =
        mockRetrofit.create(BrowseFormResourceApi::class.java)

    override fun getFormStructure(@Path("categoryId") categoryId: String,
                                  @Path("context") context: FormMode,
                                  @Path("userId") userId: String): Single<JSONAPIDocument<FormStructure>> {

        // BROWSE and SEARCH serve the filter structure (with its sort and search-keyword parts),
        // and every other mode serves the ad-processing structure.
        return asApi(
                if (context == FormMode.BROWSE || context == FormMode.SEARCH)
                    mockFactory.filtersForm()
                else
                    mockFactory.adFormPage()
        )
                .getFormStructure(categoryId, context, userId)
    }

    override fun getFormLayout(@Path("categoryId") categoryId: String,
                               @Path("context") context: FormMode,
                               @Path("userId") userId: String): Single<JSONAPIDocument<FormLayout>> {

        // This uses the same mode split as getFormStructure: BROWSE and SEARCH get filter
        // definitions and all other modes get ad definitions.
        return asApi(
                if (context == FormMode.BROWSE || context == FormMode.SEARCH)
                    mockFactory.filterFormDefinition()
                else
                    mockFactory.adFormDefinition()
        )
                .getFormLayout(categoryId, context, userId)
    }

    /**
     * The body is typed Any so that any fixture type fits here. The caller must then invoke the
     * API method whose return type matches that fixture, because the proxy hands the document back
     * as that method's result.
     */
    private fun asApi(responseBody: Any): BrowseFormResourceApi {
        return delegate.returningResponse(wrapDocument(responseBody))
    }

    /**
     * The fixture becomes the document's data, with no included resources, links or meta.
     */
    private fun <T> wrapDocument(body: T): JSONAPIDocument<T> = JSONAPIDocument(body)

}
