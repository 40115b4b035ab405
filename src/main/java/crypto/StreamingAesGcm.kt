/*
 * The class plays one of two roles, depending on which constructor builds it. In the first role,
 * it derives an AES key from the key material, a fresh random salt and bs. It builds a header
 * holding a length byte, that salt and a 7-byte nonce prefix. It then encrypts each segment under
 * its own nonce, made from the prefix, a shared counter and a final flag. In the second role, it
 * keeps posted runnables in a map under lock so they can be cancelled before their 90-minute delay
 * ends. Each role leaves the other role's lateinit fields unset, so reading them throws
 * UninitializedPropertyAccessException.
 */
package crypto

import A.DelayedTask
import A.DocumentUriRef
import androidx.room.T_2
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts AES-GCM stream segments. Built through the other constructor, it instead tracks
 * runnables posted with a delay on a handler.
 */
class StreamingAesGcm : SegmentEncrypter {

  lateinit var cipher: Cipher
  lateinit var noncePrefix: ByteArray
  lateinit var keySpec: SecretKeySpec
  var segmentNumber = 0L
  lateinit var buffer: ByteBuffer

  @Throws(GeneralSecurityException::class)
  constructor(params: GcmParams, bs: ByteArray) {
    cipher = CipherProvider.CIPHER.policy.getInstance("AES/GCM/NoPadding") as Cipher
    // Random salt of keySizeInBytes bytes, which is written into the header and fed to key
    // derivation.
    val nonceForPrefixSize = RandomBytes.generate(params.keySizeInBytes)
    noncePrefix = RandomBytes.generate(7)
    buffer = ByteBuffer.allocate(params.headerLength())
    // header: its length, the salt and the nonce prefix
    buffer.put(params.headerLength().toByte())
    buffer.put(nonceForPrefixSize)
    buffer.put(noncePrefix)
    // flip sets the limit to the bytes written and rewinds the position, so header() exposes
    // exactly length byte + salt + prefix.
    buffer.flip()

    val keyValue =
      T_2.k(params.hkdfAlgorithm, params.keyMaterial, nonceForPrefixSize, bs, params.keySizeInBytes)
    keySpec = SecretKeySpec(keyValue, "AES")
  }

  /** <p>Throws: GeneralSecurityException if the underlying primitive does. */
  @Throws(GeneralSecurityException::class)
  @Synchronized
  override fun encryptSegment(input: ByteBuffer, tail: ByteBuffer, output: ByteBuffer) {
    cipher.init(
      Cipher.ENCRYPT_MODE,
      keySpec,
      GcmParams.segmentParams(noncePrefix, segmentNumber, false),
    )
    segmentNumber++
    if (tail.hasRemaining()) {
      // With a tail present, input and tail are encrypted as one GCM segment, and doFinal appends
      // the tag after the tail's ciphertext.
      cipher.update(input, output)
      cipher.doFinal(tail, output)
    } else {
      cipher.doFinal(input, output)
    }
  }

  /** Returns a read-only ByteBuffer with the header. */
  override fun header(): ByteBuffer {
    // The read-only view has its own position, so callers can read the header without moving or
    // altering buffer.
    return buffer.asReadOnlyBuffer()
  }

  @Throws(GeneralSecurityException::class)
  @Synchronized
  override fun encryptFinalSegment(input: ByteBuffer, output: ByteBuffer) {
    val cipher: Cipher = this.cipher
    // Same per-segment init as encryptSegment, but the final flag is true, marking the last
    // segment's nonce.
    cipher.init(Cipher.ENCRYPT_MODE, keySpec, GcmParams.segmentParams(noncePrefix, segmentNumber, true))
    segmentNumber++
    cipher.doFinal(input, output)
  }

  lateinit var tracked: MutableMap<Scheduling.WorkToken, Runnable>
  var timeoutMs = 0L
  lateinit var lock: Any
  lateinit var handlerScheduler: Scheduling.HandlerScheduler
  var documentUriRef: DocumentUriRef? = null

  constructor(
    handlerScheduler: Scheduling.HandlerScheduler,
    documentUriRef: DocumentUriRef?,
  ) {
    this.handlerScheduler = handlerScheduler
    this.documentUriRef = documentUriRef
    // 90 minutes is 5,400,000 ms.
    timeoutMs = TimeUnit.MINUTES.toMillis(90)
    lock = Any()
    tracked = LinkedHashMap()
  }

  fun cancelDelayedWork(workToken: Scheduling.WorkToken) {
    // The runnable is removed under lock, but removeCallbacks runs outside it. An unknown token
    // leaves runnable null, so nothing happens.
    val runnable: Runnable? =
      synchronized(lock) { tracked.remove(workToken) }

    if (runnable != null) {
      handlerScheduler.handler.removeCallbacks(runnable)
    }
  }

  fun scheduleDelayedWork(workToken: Scheduling.WorkToken) {
    val delayedWorkRunnable = DelayedTask(16, this, workToken)
    // The runnable is recorded before posting, so cancelDelayedWork can find it for the whole
    // delay.
    synchronized(lock) { tracked.put(workToken, delayedWorkRunnable) }
    handlerScheduler.handler.postDelayed(
      delayedWorkRunnable,
      timeoutMs,
    )
  }
}
