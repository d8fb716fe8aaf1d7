/*
 * Moves message attachments between the device and remote storage. fetchFile starts with the DAO's
 * markAsDownloadingAttachment call, then requests the bytes for the attachment's remote path,
 * saves them through the file manager and attaches the saved file to the message before emitting
 * it. An error writes a status back through the DAO, and disposal asks the DAO to reset the
 * downloading mark using the injected scheduler. uploadFile builds a client against the upload URL
 * taken from the credentials, sends the message's file with the credential details as text parts,
 * and emits the message after updating its attachment.
 */
package com.oblera.domain.messaging.attachment.download;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.attachment.upload.UploadFileApiRest;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.base.api.RestBuilder;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.exceptions.LoginRequiredException;
import com.oblera.domain.messaging.exceptions.ServerException;
import com.oblera.domain.messaging.model.AttachmentTypeWrapper;
import com.oblera.domain.messaging.model.MessageWithAttachment;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FileDataSource. populate keeps the interface's default behaviour, while fetching and
 * uploading are defined here.
 */
public final class FileApiClient implements FileDataSource {

    @NotNull
    final DownloadFileApiRest downloadFileApiRest;
    @NotNull
    final FileManager fileManager;
    private final UpdateMessageDAO updateMessageDAO;
    /**
     * Used only by the reset chain that fetchFile builds when its Observable is disposed.
     */
    private final Scheduler scheduler;

    public FileApiClient(@NotNull DownloadFileApiRest downloadFileApiRest,
                         @NotNull FileManager fileManager,
                         @NotNull UpdateMessageDAO updateMessageDAO,
                         @NotNull Scheduler scheduler) {
        this.downloadFileApiRest = downloadFileApiRest;
        this.fileManager = fileManager;
        this.updateMessageDAO = updateMessageDAO;
        this.scheduler = scheduler;
    }

    // Uses the IO scheduler by default.
    public FileApiClient(@NotNull DownloadFileApiRest downloadFileApiRest,
                         @NotNull FileManager fileManager,
                         @NotNull UpdateMessageDAO updateMessageDAO) {
        this(downloadFileApiRest, fileManager, updateMessageDAO, Schedulers.io());
    }

    @Override
    public void populate(MessageWithAttachment message) {
        // DefaultImpls holds the interface's default method body as a static method, so this
        // instance is passed in explicitly as the receiver.
        FileDataSource.DefaultImpls.populate(this, message);
    }

    @Override
    public Observable<MessageWithAttachment> fetchFile(@NotNull final String userId,
                                              @NotNull final MessageWithAttachment message,
                                              final boolean forceToDownload) {

        // Checked when fetchFile is called, so a message without an attachment throws
        // synchronously and no Observable is returned.
        AttachmentTypeWrapper attachment = message.getAttachment();
        if (attachment == null) {
            throw new NullPointerException();
        }
        Observable<MessageWithAttachment> downloadResult = updateMessageDAO.markAsDownloadingAttachment(message.getId())
                .c(new Function<Optional<Boolean>, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> apply(@NotNull Optional<Boolean> it) {
                        // Read when the DAO's result arrives rather than captured up front, so it
                        // sees the attachment as it is at that moment.
                        String remotePath = attachment.getRemotePath();
                        if (remotePath == null) {
                            throw new NullPointerException();
                        }
                        return downloadFileApiRest.getFile(userId, remotePath);
                    }
                }).flatMap(new Function<ResponseBody, ObservableSource<? extends MessageWithAttachment>>() {
                    @Override
                    public ObservableSource<? extends MessageWithAttachment> apply(ResponseBody responseBody) {
                        // Kept outside the try so the finally block can close the stream that was
                        // actually opened.
                        InputStream inputStream = null;
                        try {
                            inputStream = responseBody.byteStream();
                            // A body with no stream becomes a ServerException with no status code
                            // rather than an empty emission.
                            if (MessagingExtensionsKt.isNotNull(inputStream)) {
                                String remotePath = attachment.getRemotePath();
                                if (remotePath == null) {
                                    throw new NullPointerException();
                                }
                                String contentType = attachment.getContentType();
                                if (contentType == null) {
                                    throw new NullPointerException();
                                }
                                // The saved File is stored on the same attachment object, so the
                                // message emitted next carries the local file.
                                File file = fileManager.save(remotePath, contentType, inputStream);
                                attachment.configureFile(file);
                                return Observable.just(message);
                            } else {
                                return Observable.error(new ServerException());
                            }
                        } catch (IOException e) {
                            // An IOException from reading or saving is emitted as an error instead
                            // of being thrown, and it still reaches the doOnError handler below.
                            return Observable.error(e);
                        } finally {
                            // The finally block runs after every return above, so the body and
                            // stream are closed only once saving has finished. A failure while
                            // closing the stream is logged and does not change the result.
                            responseBody.close();
                            try {
                                if (inputStream != null)
                                    inputStream.close();
                            } catch (IOException e) {
                                Timber.e(e, "Error closing the inputStream: %s", inputStream);
                            }
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public final void accept(@NotNull Throwable it) {
                        Timber.d(it, "Error Fetching file");
                        if (message.hasAttachment()) {
                            AttachmentTypeWrapper attachmentTypeWrapper = message.getAttachment();
                            if (attachmentTypeWrapper != null)
                                attachmentTypeWrapper.setStatus(3);
                            updateMessageDAO.executeAtomic(message);
                        }
                    }
                }).doOnDispose(new Action() {
                    @Override
                    public final void run() {
                        updateMessageDAO.markAsIdleIfDownloadingAttachment(message.getId())
                                .b(scheduler)
                                .a(new Consumer<Optional<Boolean>>() {
                                    @Override
                                    public final void accept(@NotNull Optional<Boolean> it) {
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public final void accept(Throwable it) {
                                    }
                                });
                    }
                }
        );
        return downloadResult;
    }

    @Override
    public Observable<MessageModel> uploadFile(
            @NotNull final CredentialsDTO credentialsDTO,
            @NotNull final MessageModel message) {

        // The base URL comes from the credentials, so a new client is built for every upload.
        String baseUrl = credentialsDTO.getUploadUrl();

        UploadFileApiRest uploadFileApiRest = new RestBuilder(baseUrl) {
            @NotNull
            @Override
            protected OkHttpClient provideOkHttpClient() {
                // Overridden to return an OkHttpClient with the builder's default settings.
                return new OkHttpClient.Builder().build();
            }
        }.build(UploadFileApiRest.class);

        return uploadFile(credentialsDTO,
                message,
                uploadFileApiRest
        );

    }

    private Observable<MessageModel> uploadFile(
            @NotNull final CredentialsDTO credentialsDTO,
            @NotNull final MessageModel message,
            @NotNull final UploadFileApiRest uploadFileApiRest) {

        assert message.getFile() != null : "Assertion failed";

        // The content type comes from the credentials, not from the file. OkHttp's parse returns
        // null for a malformed string.
        final MediaType contentType = MediaType.parse(credentialsDTO.getContentType());
        File file = message.getFile();
        if (file == null) {
            throw new NullPointerException();
        }
        // The body is built before subscription, so a missing file throws as soon as uploadFile is
        // called.
        final RequestBody body = RequestBody.create(contentType, file);

        // Each subscription enqueues a new request. enqueue is asynchronous, so the emitter is
        // signalled from OkHttp's callback thread.
        return Observable.create(new ObservableOnSubscribe<MessageModel>() {
            @Override
            public void subscribe(final ObservableEmitter<MessageModel> subscriber) {
                uploadFileApiRest.uploadFile(
                        prepareCredentialsAsPartMap(credentialsDTO.getCredentialsDetails()),
                        body)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Any 2xx response counts as success. The attachment is changed in
                                // place, with status 2 and the upload URL as its remote path,
                                // before the same message is emitted.
                                if (response.isSuccessful()) {
                                    AttachmentEmbeddedModel attachment = message.getAttachment();
                                    if (attachment == null) {
                                        throw new NullPointerException();
                                    }
                                    attachment.setStatus(2);
                                    attachment.setRemotePath(credentialsDTO.getUploadUrl());
                                    // Results that arrive after the subscriber has disposed are
                                    // dropped.
                                    if (!subscriber.isDisposed()) {
                                        subscriber.onNext(message);
                                        subscriber.a();
                                    }
                                } else {
                                    // A 401 or 403 becomes LoginRequiredException. Any other
                                    // unsuccessful code, for example 500, becomes
                                    // ServerException(500). Both cases go through onFailure, so
                                    // the disposal check is kept in one place.
                                    int response_code = response.code();
                                    switch (response_code) {
                                        case 401:
                                        case 403:
                                            onFailure(call, LoginRequiredException.create());
                                            break;
                                        default:
                                            onFailure(call, new ServerException(response_code));
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable error) {
                                // Network failures and mapped HTTP errors both end here. Nothing
                                // is emitted if the subscriber has already disposed.
                                if (!subscriber.isDisposed()) {
                                    subscriber.a(error);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Wraps each credential value as a text/plain part keyed by its name. Entries with null values
     * are skipped, so {"key": "abc", "policy": null} yields one part.
     */
    final Map<String, RequestBody> prepareCredentialsAsPartMap(Map<String, String> requestParams) {
        Map<String, RequestBody> result = new HashMap<>();
        for (String key : requestParams.keySet()) {
            String value = requestParams.get(key);
            if (value != null) {
                result.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
            }
        }
        return result;
    }


}
