/*
 * Decodes a drawable resource at reduced size in two passes: the first reads only its dimensions,
 * the second decodes with a power-of-two sample size.
 */
package app.reminder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object SampledBitmapLoader {
    fun decodeSampled(resource: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        //第一次解析将inJustDecodeBounds设置为true，来获取图片的大小
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(resource, resId, options)

        // 调用下面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        options.inJustDecodeBounds = false
        options.inDither = true
        // ARGB_4444 asks for two bytes per pixel instead of four, and dithering softens the
        // banding this causes.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444
        // 使用获取到的inSampleSize值再次解析图片
        val bitmap = BitmapFactory.decodeResource(resource, resId, options)

        return bitmap
    }

    /*** 这里设置采样缩放比例*/
    fun calculateInSampleSize(options: BitmapFactory.Options,
                              reqWidth: Int, reqHeight: Int): Int {
// 原始图片的宽高
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            // Example: a 400x400 source with 96x96 requested gives halves of 200. 200 > 96 gives a
            // size of 2, then 100 > 96 gives 4, and 50 stops the loop. The result is 4, which
            // decodes to 100x100, not below the request.
            val halfHeight = height / 2
            val halfWidth = width / 2
            // 计算出实际宽高和目标宽高的比率
            while (halfHeight / inSampleSize > reqHeight
                && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
