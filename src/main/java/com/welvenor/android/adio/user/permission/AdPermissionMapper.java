/*
 * Turns the server's permission document into an AdPermission. It unwraps the document's data
 * attributes as a PermissionDto, copies the allowed flag and texts, and translates the string code
 * into a ValidationCode.
 */
package com.welvenor.android.adio.user.permission;

import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.utils.StringUtils;

/**
 * Implements the raw rx Func1, so call takes and returns Object and nothing is type-checked at
 * compile time.
 */
class AdPermissionMapper implements rx.functions.Func1 {

    @Override
    public Object call(Object dataDocument) {
        // Unchecked cast: an argument that is not a DataDocument fails here with
        // ClassCastException, while its generic arguments are not checked at runtime because of
        // erasure.
        return toAdPermission(
                (DataDocument<JsonResource<PermissionDto>>) dataDocument);
    }

    public AdPermission toAdPermission(DataDocument<JsonResource<PermissionDto>> dataDocument) {
        return toAdPermission(dataDocument.getData().getAttributes());
    }

    private AdPermission toAdPermission(PermissionDto permissionDto) {
        AdPermission adPermission = new AdPermission(permissionDto.isAllowed());

        adPermission.setTitle(permissionDto.getTitle());
        adPermission.setDescription(permissionDto.getDescription());
        adPermission.setUrl(permissionDto.getUrl());
        adPermission.setValidationCode(
                toValidationCode(permissionDto.getCode())
        );

        return adPermission;
    }

    private AdPermission.ValidationCode toValidationCode(String code) {
        AdPermission.ValidationCode validationCode;
        // A blank code maps to UNDEFINED, which AdPermissionUseCase treats as allowed, and skips
        // the switch below.
        if (StringUtils.isBlank(code)) {
            validationCode = AdPermission.ValidationCode.UNDEFINED;
        } else {
            // Matches exact, case-sensitive strings: "validation.user.notVerified" gives
            // USER_NOT_VERIFIED, while "validation.user.NotVerified" or any other unknown code
            // falls to UNRECOGNIZED.
            switch (code) {
                case "validation.user.general":
                    validationCode = AdPermission.ValidationCode.USER_GENERAL;
                    break;
                case "validation.user.notVerified":
                    validationCode = AdPermission.ValidationCode.USER_NOT_VERIFIED;
                    break;
                case "validation.user.notVerifiedTransitional":
                    validationCode = AdPermission.ValidationCode.USER_NOT_VERIFIED_TRANSITIONAL;
                    break;
                case "validation.user.doesNotHaveTourismFeature":
                    validationCode = AdPermission.ValidationCode.USER_DOES_NOT_HAVE_TOURISM_FEATURE;
                    break;
                case "validation.ad.notInEditableCategory":
                    validationCode = AdPermission.ValidationCode.AD_NOT_IN_EDITABLE_CATEGORY;
                    break;
                case "validation.ad.notOwnedByUser":
                    validationCode = AdPermission.ValidationCode.AD_NOT_OWNED_BY_USER;
                    break;
                case "validation.ad.isDeleted":
                    validationCode = AdPermission.ValidationCode.AD_IS_DISABLED;
                    break;
                default:
                    validationCode = AdPermission.ValidationCode.UNRECOGNIZED;
                    break;
            }
        }

        return validationCode;
    }
}
