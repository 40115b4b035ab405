/*
 * Runs as a coroutine body that fills one model's directory from a Storage Access Framework folder
 * URI, then checks that the copied files match the layout expected for that model type. create
 * copies the captured importer, type and URI into a fresh instance for each run. invokeSuspend
 * does the work and reports success or failure as a returned value rather than by throwing.
 */
package app.settings;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.audio.PcmConverter;
import app.coroutine.CoroutineUtils;
import app.documents.DocumentUriRef;
import app.exceptions.IllegalModeException;
import app.functions.ComposableFunction2;

import java.io.File;

/** Replace this model's directory with a copy of the chosen folder. */
public final class ImportModelFolder extends V2.m_2 implements ComposableFunction2 {
    /**
     * Receives the value handed to create; invokeSuspend never reads it.
     */
    public Object scope;
    public final AsrModelImporter loader;
    public final AsrModel modelType;
    public final Uri folderUri;

    public ImportModelFolder(AsrModelImporter loader, AsrModel modelType, Uri folderUri, T2.c_2 completion) {
        super(2, completion);
        this.loader = loader;
        this.modelType = modelType;
        this.folderUri = folderUri;
    }

    @Override
    public final T2.c_2 create(Object value, T2.c_2 completion) {
        AsrModel modelType = this.modelType;
        Uri folderUri = this.folderUri;
        ImportModelFolder importModelFolder = new ImportModelFolder(loader, modelType, folderUri, completion);
        importModelFolder.scope = value;
        return importModelFolder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ImportModelFolder) create((n3.z_2) value, (T2.c_2) completion)).invokeSuspend(P2.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        CoroutineUtils.throwOnFailure(result);
        AsrModelImporter loader = this.loader;
        AsrModel modelType = this.modelType;
        Uri uri = this.folderUri;
        Object value;
        try {
            File modelDir = loader.getModelDir(modelType);
            // modelDir goes through a3.k_2.M and is recreated with mkdirs before the selection is
            // checked, so a later failure comes after this step has already run on the directory.
            a3.k_2.M(modelDir);
            modelDir.mkdirs();
            Context context = loader.context;
            // getTreeDocumentId runs unconditionally and rejects a URI that is not a tree URI; the
            // resulting exception is caught below and returned as a failure.
            String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
            // A URI that already names a document keeps its own document id, while a bare tree URI
            // resolves to the tree root; either way the result is a document URI inside the
            // granted tree.
            Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(
                    uri,
                    DocumentsContract.isDocumentUri(context, uri)
                            ? DocumentsContract.getDocumentId(uri)
                            : treeDocumentId
            );
            DocumentUriRef uriRef = new DocumentUriRef(3, context, documentUri);
            Object mimeType = PcmConverter.queryColumn(context, documentUri, "mime_type");
            // The directory MIME-type check comes before copying, so choosing a single file fails
            // without copying anything.
            if (!"vnd.android.document/directory".equals(mimeType)) throw new IllegalStateException("Selection is not a folder");
            loader.copyDocumentTree(uriRef, modelDir);
            int ordinal = modelType.ordinal();
            boolean found;
            // Ordinals 0 to 2 share the transducer layout check, 3 uses the encoder-decoder check
            // and 4 the simple check. Any ordinal above 4 throws IllegalModeException, which
            // becomes a returned failure.
            if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                found = AsrModelImporter.findTransducerModelDir(modelDir, 0) != null;
            } else if (ordinal == 3) {
                found = AsrModelImporter.findEncoderDecoderDir(modelDir, 0) != null;
            } else if (ordinal == 4) {
                found = AsrModelImporter.findSimpleModelDir(modelDir, 0) != null;
            } else {
                throw new IllegalModeException();
            }
            if (!found) {
                // A copy with no recognised layout is passed to a3.k_2.M again before the failure
                // is raised.
                a3.k_2.M(modelDir);
                throw new IllegalStateException("No valid Sherpa transducer / Whisper files found (check folder layout)");
            }
            value = modelDir;
        } catch (Throwable t) {
            value = CoroutineUtils.createFailure(t);
        }
        return new P2.k_2(value);
    }
}
